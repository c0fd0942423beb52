/*
 * Pairs a view that shows an AgentInfoEntity with a presenter that loads it, replaces the avatar
 * and reports any avatar change.
 */
package unnamed;

import com.solvozo.solvozo.common.entity.AgentInfoEntity;

public interface AgentProfileContract {

    interface AgentProfileView extends BaseView {

        void showAgentInfo(AgentInfoEntity agentInfoEntity);

    }

    interface AgentProfilePresenter extends StateHolder {

        boolean isAvatarChanged();

        void updateAvatar(String avatarPath);

        void loadAgentInfo();


    }

}
