/*
 * Declares what a recruitment screen and its presenter share: the presenter pages recruit records
 * by a last key, approves or rejects them, and loads agent levels for selection.
 */
package unnamed;

import com.solvozo.solvozo.adapter.RecruitRecordAdapter;

public interface RecruitContract {
    interface View extends BaseView {

    }

    interface Presenter extends StateHolder {
        void loadRecords(String lastKey);

        boolean hasMoreData();

        String getLastKey();

        RecruitRecordAdapter getRecordAdapter();

        void approveRecord(String recruitId, int position, String remark);

        void openFeedback(String parameterId, int position, String content);

        void rejectRecord(String rejectReason);

        ProductSelectAdapter getAgentAdapter();

        void loadAgentLevels();

        void selectAgentLevel(int position);
    }
}
