/*
 * Holds one question's data as public fields with no accessors; references are null and the int
 * fields 0 until assigned. Implementing Serializable lets instances go through Java object
 * serialization, which only succeeds if the list stored in attachments and each of its elements
 * are serializable too.
 */
package com.alravo.client.model;

import java.io.Serializable;
import java.util.List;

/**
 * 每个问答事件
 */
public class QuestionEntity implements Serializable {

    public String id;
    public String ehrId;
    public String questionType;
    public String questionText;
    public String lastSendTime;
    public String lastUserType;
    public String ehrSex;
    public String deadTime;
    public String hospitalName;
    public String submitTime;
    public String startTime;
    public String endTime;
    public String reportStauts;
    public int state;
    public String doctorPhoto;
    public String medicaldeptName;
    public String deptId;
    public String doctorId;
    public String regTime;
    public String modTime;
    public String doctorName;
    public int userOrderNum;
    public String userName;
    public int interactiveAllnum;
    public int interactiveCurrnum;
    public String regUid;
    public String isSummary;
    public String mainQuestionId;
    public String isEvaluate;
    /**
     * Elements must be this class's nested AttachmentsEntity, not the detail type of the same
     * simple name in QuestionDetailEntity.
     */
    public List<AttachmentsEntity> attachments;
    public String doctorStar;
    public String professional;
    public String userUnreadCount;
    public String doctorUnreadCount;
    public int realState;
    public String free;
    public String doctorServiceName;
    public String doctorServiceURL;
    public String userServiceName;
    public String userServiceURL;

    /**
     * Must stay Serializable, because serializing a QuestionEntity also writes each element of
     * attachments.
     */
    public static class AttachmentsEntity implements Serializable {
        public String ossURL;
        public String uploadTime;
    }
}
