/*
 * An approval group: DataBean holds the group title and its approvalinfos, each a flow with an id,
 * a title and isFixed. The tests expect only flows with isFixed 1 to have their id saved to
 * preferences.
 */
package com.example.ywt.work.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An approval group with its approval flows.
 */
public class ShenPiListBean implements Serializable {

    public static class DataBean implements Serializable {
        public String title;
        public List<ApprovalinfosBean> approvalinfos;

        public String getTitle() {
            return title;
        }

        public List<ApprovalinfosBean> getApprovalinfos() {
            return approvalinfos;
        }

        public static class ApprovalinfosBean implements Serializable {
            public String id;
            /**
             * An int, unlike the other fields; the tests use 1 for a fixed flow and 0 otherwise.
             */
            public int isFixed;
            public String approvalTitle;

            public String getId() {
                return id;
            }

            public int getIsFixed() {
                return isFixed;
            }

            public String getApprovalTitle() {
                return approvalTitle;
            }
        }
    }
}
