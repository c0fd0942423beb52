/*
 * Fetches one agent's team info by uid and hands it to the view along with the caller's position;
 * restoreState and onSaveInstanceState keep no state.
 */
package unnamed;

import android.os.Bundle;

import com.solvozo.solvozo.common.entity.AgentTeamInfoEntity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class AgentTeamPresenterImpl implements AgentTeamContract.Presenter {

    private AgentTeamContract.View view;
    private AgentTeamRepository api;


    public AgentTeamPresenterImpl(AgentTeamContract.View view) {
        this.view = view;
        this.api = new AgentTeamRepository();
    }


    @Override
    public void restoreState(Bundle savedInstanceState) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }


    @Override
    public void loadTeamMembers(String uid, final int position) {
        // position plays no part in the request; it is only passed through to showTeamInfo with
        // the result.
        view.addDisposable(api.getAgentTeamInfo(uid)
                .compose(LoadingTransformer.create(new LoadingTransformer.LoadingCallback() {
                    // No loading indicator is shown on subscribe, yet hideLoading is still called
                    // from onTerminate.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onTerminate() {
                        view.hideLoading();
                    }
                }))
                .subscribe(new Consumer<AgentTeamInfoEntity>() {
                    @Override
                    public void accept(AgentTeamInfoEntity agentTeamInfoEntity) throws Exception {
                        // A null entity is ignored silently, and errors go to the shared toast
                        // handler.
                        if (agentTeamInfoEntity != null) {
                            view.showTeamInfo(agentTeamInfoEntity,position);
                        }
                    }
                }, ErrorConsumers.toastErrorHandler));
    }
}
