/*
 * Reply for one counselor's profile page: a success flag and a DataEntity that gathers fan, gift
 * and order values, a follow flag, a list of comments, the counselor's details, a list of mails
 * and a list of tags. CounselorEntity in turn nests a ProfieListModelEntity with four text
 * sections, along with lists of experience items and skill names. Everything is read through
 * getters, and fans is the only field with a setter, so it is the only value that can change
 * through these classes. All lists and nested objects are null until populated.
 */
package com.obretor.bean;

import java.util.List;

public class WarmHeartCounselorHomePageBean {

    private DataEntity data;
    private boolean success;

    public DataEntity getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class DataEntity {

        /**
         * Reaching a comment, mail or tag goes through getData() and then the list getter, and
         * either step can return null on a fresh instance.
         */
        private List<CommentListEntity> commentList;
        private CounselorEntity counselor;
        /**
         * fans is an int and reads 0 when unset, while gifts and orders are strings. setFans
         * replaces the count outright, so changing it by one means reading it, adjusting it and
         * writing it back.
         */
        private int fans;
        private String gifts;
        private String id;
        /**
         * An int, not a boolean, that reads 0 until set. It has no setter, so changing fans does
         * not update it.
         */
        private int isAtten;
        private List<MailListEntity> mailList;
        private String orders;
        /**
         * Its elements are PingJiaTagBean.DataEntity objects, a type reused from elsewhere rather
         * than declared here.
         */
        private List<PingJiaTagBean.DataEntity> tagList;

        public List<CommentListEntity> getCommentList() {
            return commentList;
        }

        public CounselorEntity getCounselor() {
            return counselor;
        }

        public int getFans() {
            return fans;
        }

        public void setFans(int fans) {
            this.fans = fans;
        }

        public String getGifts() {
            return gifts;
        }

        public String getId() {
            return id;
        }

        public int getIsAtten() {
            return isAtten;
        }

        public List<MailListEntity> getMailList() {
            return mailList;
        }

        public String getOrders() {
            return orders;
        }

        public List<PingJiaTagBean.DataEntity> getTagList() {
            return tagList;
        }

        public static class CommentListEntity {

            private String content;
            private String demandService;
            private String headImg;
            private String id;
            private String nickname;
            /**
             * professiona, demandService, serviceAttitude and see are all strings, so any rating
             * or flag they carry must be parsed before it can be compared as a number or boolean.
             */
            private String professiona;
            /**
             * reContent is separate from content, and either one can be null on its own.
             */
            private String reContent;
            private String see;
            private String serviceAttitude;
            private String userId;

            public String getContent() {
                return content;
            }

            public String getDemandService() {
                return demandService;
            }

            public String getHeadImg() {
                return headImg;
            }

            public String getId() {
                return id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getProfessiona() {
                return professiona;
            }

            public String getReContent() {
                return reContent;
            }

            public String getSee() {
                return see;
            }

            public String getServiceAttitude() {
                return serviceAttitude;
            }

            public String getUserId() {
                return userId;
            }
        }

        public static class CounselorEntity {

            /**
             * Its elements are ExperienceListItemBean objects. Like skillNameList below, this list
             * is null rather than empty until filled.
             */
            private List<ExperienceListItemBean> experienceList;
            private String headUrl;
            private String id;
            private String name;
            /**
             * parentId and proHelpId are plain strings stored next to id; nothing here relates
             * them to each other.
             */
            private String parentId;
            private String proHelpId;
            /**
             * Holds four free-text sections, each null until populated. The object itself can also
             * be null, so reading a section needs two checks.
             */
            private ProfieListModelEntity profieListModel;
            private String sendWord;
            private String sex;
            private List<String> skillNameList;
            private String status;

            public List<ExperienceListItemBean> getExperienceList() {
                return experienceList;
            }

            public String getHeadUrl() {
                return headUrl;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getParentId() {
                return parentId;
            }

            public String getProHelpId() {
                return proHelpId;
            }

            public ProfieListModelEntity getProfieListModel() {
                return profieListModel;
            }

            public String getSendWord() {
                return sendWord;
            }

            public String getSex() {
                return sex;
            }

            public List<String> getSkillNameList() {
                return skillNameList;
            }

            public String getStatus() {
                return status;
            }

            public static class ProfieListModelEntity {

                private String mentalPosition;
                private String method;
                private String personalExperience;
                private String style;

                public String getMentalPosition() {
                    return mentalPosition;
                }

                public String getMethod() {
                    return method;
                }

                public String getPersonalExperience() {
                    return personalExperience;
                }

                public String getStyle() {
                    return style;
                }
            }
        }

        public static class MailListEntity {

            private String content;
            private String createDate;
            /**
             * envelopeImg, notepaperImg and stampImg are three independent image strings.
             */
            private String envelopeImg;
            /**
             * The get-prefixed fields are separate from headImg, nickname and userId below, so
             * getGetHeadImg and getHeadImg return different values.
             */
            private String getHeadImg;
            private String getNickname;
            private String getUserId;
            private String headImg;
            private String id;
            private String nickname;
            private String notepaperImg;
            private String stampImg;
            /**
             * state and uState are two separate strings; uState's getter keeps the lowercase u,
             * giving getuState.
             */
            private String state;
            private String title;
            private String userId;
            private String uState;

            public String getContent() {
                return content;
            }

            public String getCreateDate() {
                return createDate;
            }

            public String getEnvelopeImg() {
                return envelopeImg;
            }

            public String getGetHeadImg() {
                return getHeadImg;
            }

            public String getGetNickname() {
                return getNickname;
            }

            public String getGetUserId() {
                return getUserId;
            }

            public String getHeadImg() {
                return headImg;
            }

            public String getId() {
                return id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getNotepaperImg() {
                return notepaperImg;
            }

            public String getStampImg() {
                return stampImg;
            }

            public String getState() {
                return state;
            }

            public String getTitle() {
                return title;
            }

            public String getUserId() {
                return userId;
            }

            public String getuState() {
                return uState;
            }
        }
    }
}
