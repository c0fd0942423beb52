/*
 * Pairs a presenter that loads agent levels with a view that shows one AgentLevel.
 */
package unnamed;

import com.solvozo.solvozo.common.entity.AgentLevel;

public interface AgentLevelContract {

    interface Presenter extends StateHolder {
        void loadLevels();
    }

    interface View extends BaseView {
        void showLevel(AgentLevel agentLevel);
    }
}
