/*
 * Pairs a course-list view, which is told the first course's issue time and the college type after
 * a first page loads, with a presenter that pages courses by cursor and exposes its adapter.
 */
package unnamed;

import com.solvozo.solvozo.adapter.BusinessCollegeAdapter;

public interface BusinessCollegeContract {

    interface View extends BaseView {
        /**
         * 课程列表加载完成的回调
         */
        void onCoursesLoaded(long issuedTime, int collegeType);

        void hideLoading2();
    }

    interface Presenter extends StateHolder {

        /**
         * 加载课程列表
         *
         * @param cursorId 游标ID
         */
        void loadCourses(long cursorId);

        long getId();

        BusinessCollegeAdapter getAdapter();

        boolean isHasMoreData();
    }
}
