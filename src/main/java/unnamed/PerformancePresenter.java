/*
 * Serves several performance fragments from one presenter. restoreState reads the selected pid,
 * product name and level name from the fragment arguments, and each load method requests one
 * dataset for the logged-in user and that pid. Each loader shows loading on subscribe and casts
 * the view to the fragment type that displays its data. It then calls showContent, or showError on
 * any failure. restoreState has to run first, or requests go out with pid 0.
 */
package unnamed;

import android.os.Bundle;

import com.solvozo.solvozo.HKApplication;
import com.solvozo.solvozo.base.BaseFragment;
import com.solvozo.solvozo.common.entity.AchievementBonusAndRebateEntity;
import com.solvozo.solvozo.common.entity.AchievementTeamEntity;
import com.solvozo.solvozo.common.entity.PerformanceDataEntity;
import com.solvozo.solvozo.mvp.home.home.performance.performancemanage.DividendFragment;
import com.solvozo.solvozo.mvp.home.home.performance.performancemanage.PersonalPerformanceFragment;
import com.solvozo.solvozo.mvp.home.home.performance.performancemanage.RebateFragment;
import com.solvozo.solvozo.mvp.home.home.performance.performancemanage.TeamPerformanceFragment;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class PerformancePresenter implements PerformanceContract.Presenter {
    private PerformanceContract.View view;
    private PerformanceRepository repository;
    /**
     * Set only in restoreState; onSaveInstanceState stores nothing, so these values depend on the
     * fragment arguments being present again.
     */
    private long selectedPid;
    private String productName;
    private String levelName;

    public PerformancePresenter(PerformanceContract.View view) {
        this.view = view;
        this.repository = new PerformanceRepository();
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // Casts to BaseFragment, so the view must be a fragment whose arguments were set with
        // these three keys.
        Bundle bundle = ((BaseFragment) view).getArguments();
        selectedPid = bundle.getLong("performance_select_pid");
        productName = bundle.getString("performance_select_product_name");
        levelName = bundle.getString("performance_select_level_name");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void loadBonus() {
        // Loading is shown on subscribe and onTerminate does nothing. The indicator's end depends
        // on the view's showContent or showError.
        view.addDisposable(repository.fetchBonusAndRebate(HKApplication.getInstance().getUser_2().getId(), selectedPid)
                .compose(LoadingTransformer.withLoading(new LoadingTransformer.LoadingCallback() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        view.showLoading2();
                    }

                    @Override
                    public void onTerminate() {
                    }
                }))
                .subscribe(new Consumer<AchievementBonusAndRebateEntity>() {
                    // Casts the view to DividendFragment, so loadBonus fits only that fragment. A
                    // ClassCastException thrown in this consumer reaches the error consumer below
                    // and shows the error view.
                    @Override
                    public void accept(AchievementBonusAndRebateEntity entity) throws Exception {
                        ((DividendFragment) view).showBonusAndRebate(entity);
                        view.showContent();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Reached for state 0 responses, thrown exceptions and failures in the
                        // success consumer. No toast is shown here.
                        view.showError();
                    }
                }));
    }

    @Override
    public void loadPersonal() {
        // Follows the same flow as loadBonus, but against the personal endpoint.
        view.addDisposable(repository.fetchPersonalPerformance(HKApplication.getInstance().getUser_2().getId(), selectedPid)
                .compose(LoadingTransformer.withLoading(new LoadingTransformer.LoadingCallback() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        view.showLoading2();
                    }

                    @Override
                    public void onTerminate() {
                    }
                }))
                .subscribe(new Consumer<PerformanceDataEntity>() {
                    // Needs a PersonalPerformanceFragment view. The entity is never null, because
                    // the repository substitutes an empty one.
                    @Override
                    public void accept(PerformanceDataEntity personalPerformanceEntity) throws Exception {
                        ((PersonalPerformanceFragment) view).showPersonalData(personalPerformanceEntity);
                        view.showContent();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.showError();
                    }
                }));
    }

    @Override
    public void loadRebate() {
        // Follows the same flow as loadBonus, with the rebate endpoint and a RebateFragment view.
        view.addDisposable(repository.fetchRebate(HKApplication.getInstance().getUser_2().getId(), selectedPid)
                .compose(LoadingTransformer.withLoading(new LoadingTransformer.LoadingCallback() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        view.showLoading2();
                    }

                    @Override
                    public void onTerminate() {
                    }
                }))
                .subscribe(new Consumer<AchievementBonusAndRebateEntity>() {
                    // The repository fills a missing cur and last with empty entities, so
                    // showRebate receives both as non-null on any emitted result.
                    @Override
                    public void accept(AchievementBonusAndRebateEntity entity) throws Exception {
                        ((RebateFragment) view).showRebate(entity);
                        view.showContent();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.showError();
                    }
                }));
    }

    @Override
    public void loadTeam() {
        // Follows the same flow as loadBonus, with the team endpoint and a TeamPerformanceFragment
        // view.
        view.addDisposable(repository.fetchTeamPerformance(HKApplication.getInstance().getUser_2().getId(), selectedPid)
                .compose(LoadingTransformer.withLoading(new LoadingTransformer.LoadingCallback() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        view.showLoading2();
                    }

                    @Override
                    public void onTerminate() {
                    }
                }))
                .subscribe(new Consumer<AchievementTeamEntity>() {
                    // Team results arrive with last, cur and nextReward non-null, and on a 200
                    // response levelName defaults to "- -".
                    @Override
                    public void accept(AchievementTeamEntity achievementTeamEntity) throws Exception {
                        ((TeamPerformanceFragment) view).showTeamPerformance(achievementTeamEntity);
                        view.showContent();

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.showError();
                    }
                }));
    }

    /**
     * Null until restoreState runs, and also null when the argument key is absent.
     */
    @Override
    public String getProductName() {
        return productName;
    }

    @Override
    public String getLevelName() {
        return levelName;
    }

    /**
     * Returns 0 until restoreState runs or when the key is absent, since getLong defaults to 0.
     */
    @Override
    public long getPid() {
        return selectedPid;
    }
}
