/*
 * Groups one question with a list of detail entries and several tip and flag strings, all as
 * public fields with no defaults. Unset references are null and the int fields are 0 until
 * assigned.
 */
package com.alravo.client.model;

import java.util.List;

public class QuestionDetailEntity {

    public QuestionEntity question;
    public List<DetailEntity> detail;
    public String shareURL;
    public int badEvaluaded;
    public String floatTips;
    public String boxTips;
    public String limitTips;
    public String enabledQuestion;
    public String minded;
    public String opened;

    public static class DetailEntity {
        public String id;
        public String questionId;
        public String datatype;
        public String textData;
        public String uid;
        public String userType;
        public int userOrderNum;
        public String regTime;
        public String modTime;
        public String submitTime;
        public List<AttachmentsEntity> attachments;

        /**
         * This is a separate type from QuestionEntity.AttachmentsEntity: it adds duration and is
         * not Serializable, so the two cannot be swapped.
         */
        public static class AttachmentsEntity {
            public String ossURL;
            public String duration;
            public String uploadTime;
        }
    }
}
