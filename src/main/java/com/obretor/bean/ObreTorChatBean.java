/*
 * Models one chat step: a success flag and data holding a title, user and robot head image URLs, a
 * list of nodes and a list of options. Each node has a title and a type. Each option carries an
 * id, a title, a businessType and a nextNodeId, all as text. nextNodeId is plain text, and nothing
 * here resolves it to a node.
 */
package com.obretor.bean;

import java.util.List;

public class ObreTorChatBean {

    private DataEntity data;
    private boolean success;

    public DataEntity getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class DataEntity {

        private String headUrl;
        /**
         * Both lists are null when absent, so check them before iterating.
         */
        private List<NodeEntity> nodeList;
        private List<OptionListEntity> optionList;
        private String robotHeadUrl;
        private String title;

        public String getHeadUrl() {
            return headUrl;
        }

        public List<NodeEntity> getNodeList() {
            return nodeList;
        }

        public List<OptionListEntity> getOptionList() {
            return optionList;
        }

        public String getRobotHeadUrl() {
            return robotHeadUrl;
        }

        public String getTitle() {
            return title;
        }

        public static class NodeEntity {

            private String title;
            private String type;

            public String getTitle() {
                return title;
            }

            public String getType() {
                return type;
            }
        }

        /**
         * Each option's id identifies the option itself, and nextNodeId is a separate text
         * reference held alongside it.
         */
        public static class OptionListEntity {

            private String businessType;
            private String id;
            private String nextNodeId;
            private String title;

            public String getBusinessType() {
                return businessType;
            }

            public String getId() {
                return id;
            }

            public String getNextNodeId() {
                return nextNodeId;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
