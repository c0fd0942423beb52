/*
 * Loads a college's courses page by page through CourseListModel, keeps them in the list backing a
 * BusinessCollegeAdapter, and drives the adapter's load-more footer and the view's loading
 * indicators. restoreState must run before loadCourses, because it supplies the college type sent
 * with every request. A call with cursor 0 replaces the list and any other cursor appends to it.
 * After each success the field cursorId holds the cursor for the next page, which getId returns,
 * and hasMoreData mirrors the server's flag.
 */
package unnamed;

import android.os.Bundle;

import com.solvozo.solvozo.adapter.BusinessCollegeAdapter;
import com.solvozo.solvozo.common.entity.CourseListEntity;
import com.solvozo.solvozo.common.httprsp.CourseListRsp;
import com.solvozo.solvozo.mvp.home.home.businesscollege.BusinessCollegeFragment;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class BusinessCollegePresenter implements BusinessCollegeContract.Presenter {

    private CourseListModel model;
    private BusinessCollegeAdapter adapter;
    private BusinessCollegeContract.View view;
    /**
     * Read from the fragment's arguments in restoreState and stays 0 until then.
     */
    private int collegeType;
    private boolean hasMoreData = false;
    /**
     * Next-page cursor: the last loaded course's id while more data exists, otherwise the cursor
     * of the latest successful request.
     */
    private long cursorId = 0;

    /**
     * The list handed to the adapter at construction; the success handler changes it and then
     * calls notifyDataSetChanged.
     */
    private List<CourseListEntity> mData;

    public BusinessCollegePresenter(BusinessCollegeContract.View view) {
        this.view = view;
        model = new CourseListModel();
        mData = new ArrayList<>();

        adapter = new BusinessCollegeAdapter(mData, this.view.getContext());
    }

    @Override
    public void restoreState(Bundle bundle) {
        // The incoming bundle is ignored and the type comes from the fragment's arguments, so this
        // cast requires the view to be a BusinessCollegeFragment.
        collegeType = ((BusinessCollegeFragment) view).getArguments().getInt("business_college_type");
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {

    }

    @Override
    public BusinessCollegeAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void loadCourses(final long cursorId) {
        this.view.addDisposable(
                model.fetchCourseList(collegeType, cursorId)
                        .compose(LoadingTransformer.withLoading(new LoadingTransformer.LoadingCallback() {
                            @Override
                            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable disposable) {
                            }

                            @Override
                            public void onTerminate() {
                                //加载完成
                                view.hideLoading();
                            }
                        }))
                        .subscribe(new Consumer<CourseListRsp>() {
                            @Override
                            public void accept(@io.reactivex.annotations.NonNull CourseListRsp rsp) throws Exception {
                                //view控制
                                adapter.loadMoreComplete();
                                // The requested cursor is stored first and is overwritten below
                                // when the server reports more data.
                                BusinessCollegePresenter.this.cursorId = cursorId;

                                view.hideLoading2();
                                //首次加载才清除数据
                                if (BusinessCollegePresenter.this.cursorId == 0) {
                                    // A first page replaces the previous items, even when it is
                                    // empty; an empty one skips onCoursesLoaded.
                                    mData.clear();
                                    if (rsp.getContent() != null && rsp.getContent().size() > 0) {
                                        mData.addAll(rsp.getContent());
                                        //将第一条课程的发布时间传递给view
                                        view.onCoursesLoaded(mData.get(0).getGmtIssuedTime(), collegeType);
                                    }
                                    adapter.notifyDataSetChanged();
                                } else {
                                    if (rsp.getContent() != null && rsp.getContent().size() > 0) {
                                        mData.addAll(rsp.getContent());
                                        adapter.notifyDataSetChanged();
                                    }
                                }

                                hasMoreData = rsp.isHasMoreData();
                                // Example: a page whose last course has id 42, with hasMoreData
                                // true, leaves cursorId at 42 for the next call; with hasMoreData
                                // false the footer is switched to its end state instead and the
                                // cursor stays as sent.
                                if (hasMoreData) {
                                    //仍存在数据
                                    BusinessCollegePresenter.this.cursorId = mData.get(mData.size() - 1).getId();
                                } else {
                                    adapter.loadMoreEnd(true);
                                }

                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(@io.reactivex.annotations.NonNull Throwable e) throws Exception {

                                if (e instanceof ApiException) {
                                    // Only ApiException errors show a toast with their message;
                                    // other errors only reset the footer and the secondary loading
                                    // indicator below.
                                    ToastManager.INSTANCE.showTextToast(((ApiException) e).getErrorMessage());
                                }
                                // The requested cursor is zero for a first load or refresh, so
                                // such a failure never touches the load-more footer.
                                if (cursorId != 0) {
                                    adapter.loadMoreFail();
                                }
                                view.hideLoading2();
                            }
                        }))
        ;
    }

    @Override
    public boolean isHasMoreData() {
        return hasMoreData;
    }

    @Override
    public long getId() {
        return cursorId;
    }

}
