/*
 * Wraps the course-list server call as an Observable that, on each subscription, requests one page
 * for a college type and cursor and passes the string result with CourseListRsp.class to the
 * inherited emitResponse.
 */
package unnamed;

import com.solvozo.solvozo.common.httprsp.CourseListRsp;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class CourseListModel extends BaseApiPresenter {

    /**
     * 获取列表
     *
     * @param collegeType 学院课程类型
     * @param cursorId    游标ID
     * @return 接口返回 CourseListRsp
     */
    Observable<CourseListRsp> fetchCourseList(final int collegeType, final long cursorId) {
        return Observable.create(new ObservableOnSubscribe<CourseListRsp>() {
            @Override
            public void subscribe(final ObservableEmitter<CourseListRsp> emitter) throws Exception {
                final String result = ServerApi.getCourseList(collegeType, cursorId);

                emitResponse(emitter, result, CourseListRsp.class, true);
            }
        });
    }

}
