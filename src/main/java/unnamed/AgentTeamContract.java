/*
 * Declares the view and presenter sides of a screen that shows an agent team's information page by
 * page.
 */
package unnamed;

import com.solvozo.solvozo.common.entity.AgentTeamInfoEntity;

public interface AgentTeamContract {
    interface View extends BaseView {
        void showTeamInfo(AgentTeamInfoEntity teamInfoEntity, int pageNo);
    }

    interface Presenter extends StateHolder {
        void loadTeamMembers(String teamId, int pageNo);
    }
}
