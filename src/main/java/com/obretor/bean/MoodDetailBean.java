/*
 * Wraps a success flag and one DataEntity for a record. The record has a title, diary, event,
 * emotion name, colors and rates, record date, robot head url and node title. It also has five
 * lists of nested entries for appended colors, revised colors, node titles, options and sources,
 * each null when the source lacked it, so check it before iterating. Only OptionListEntity has a
 * constructor, and it sets title and businessType while leaving every other option field null.
 * NodeTitleListEntity exposes its single title as a public field instead of a getter.
 */
package com.obretor.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Neither this wrapper nor DataEntity implements Serializable, so serializing either one throws
 * NotSerializableException.
 */
public class MoodDetailBean {

    private DataEntity data;
    private boolean success;

    public DataEntity getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class DataEntity {

        private List<AppendColorListEntity> appendColorList;
        private String color;
        private String colorTitle;
        private String emotionColor;
        private String emotionName;
        /**
         * emotionRate and reviseEmotionRate are separate Strings. The class does not derive one
         * from the other or check either as a number.
         */
        private String emotionRate;
        private String id;
        private String moodDiary;
        private String moodEvent;
        private String moodTitle;
        private String nodeTitle;
        private List<NodeTitleListEntity> nodeTitleList;
        private List<OptionListEntity> optionList;
        /**
         * Held as a long that reads 0 when unset.
         */
        private long recordDate;
        private List<ReviseColorListEntity> reviseColorList;
        private String reviseEmotionRate;
        private String robotHeadUrl;
        private List<SourceListEntity> sourceList;

        public List<AppendColorListEntity> getAppendColorList() {
            return appendColorList;
        }

        public String getColor() {
            return color;
        }

        public String getColorTitle() {
            return colorTitle;
        }

        public String getEmotionColor() {
            return emotionColor;
        }

        public String getEmotionName() {
            return emotionName;
        }

        public String getEmotionRate() {
            return emotionRate;
        }

        public String getId() {
            return id;
        }

        public String getMoodDiary() {
            return moodDiary;
        }

        public String getMoodEvent() {
            return moodEvent;
        }

        public String getMoodTitle() {
            return moodTitle;
        }

        public String getNodeTitle() {
            return nodeTitle;
        }

        public List<NodeTitleListEntity> getNodeTitleList() {
            return nodeTitleList;
        }

        public List<OptionListEntity> getOptionList() {
            return optionList;
        }

        public long getRecordDate() {
            return recordDate;
        }

        public List<ReviseColorListEntity> getReviseColorList() {
            return reviseColorList;
        }

        public String getReviseEmotionRate() {
            return reviseEmotionRate;
        }

        public String getRobotHeadUrl() {
            return robotHeadUrl;
        }

        public List<SourceListEntity> getSourceList() {
            return sourceList;
        }

        /**
         * Only this nested class implements Serializable, so an AppendColorListEntity can be
         * serialized on its own. ReviseColorListEntity has the same two fields but cannot be.
         */
        public static class AppendColorListEntity implements Serializable {

            private String color;
            private String name;

            public String getColor() {
                return color;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * There is no getter, so read and write title directly.
         */
        public static class NodeTitleListEntity {

            public String title;
        }

        public static class OptionListEntity {

            private String beans;
            private String businessType;
            private String content;
            private String id;
            /**
             * nodeId and nextNodeId are plain Strings, and the class never resolves or checks
             * them.
             */
            private String nextNodeId;
            private String nodeId;
            private String sourceId;
            private String title;

            /**
             * This is the only constructor and there is no no-arg one, so code creating an option
             * must pass both values. For example, new OptionListEntity("A", "1") leaves beans,
             * content, id, nodeId, nextNodeId and sourceId null.
             */
            public OptionListEntity(String title, String businessType) {
                this.title = title;
                this.businessType = businessType;
            }

            public String getBeans() {
                return beans;
            }

            public String getBusinessType() {
                return businessType;
            }

            public String getContent() {
                return content;
            }

            public String getId() {
                return id;
            }

            public String getNextNodeId() {
                return nextNodeId;
            }

            public String getNodeId() {
                return nodeId;
            }

            public String getSourceId() {
                return sourceId;
            }

            public String getTitle() {
                return title;
            }
        }

        public static class ReviseColorListEntity {

            private String color;
            private String name;

            public String getColor() {
                return color;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * Each source entry carries three Strings, with no check that any of them is present.
         */
        public static class SourceListEntity {

            private String source;
            private String sourceName;
            private String sourceTitle;

            public String getSource() {
                return source;
            }

            public String getSourceName() {
                return sourceName;
            }

            public String getSourceTitle() {
                return sourceTitle;
            }
        }
    }
}
