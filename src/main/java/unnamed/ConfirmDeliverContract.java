/*
 * Pairs the delivery confirmation screen, which lists checked code items in a container and shows
 * the chosen agent, with a presenter that checks the scanned codes and holds the selected agent.
 */
package unnamed;

import android.view.ViewGroup;

import com.solvozo.solvozo.common.entity.AgentLevel;
import com.solvozo.solvozo.common.entity.CheckCodeEntity;

public interface ConfirmDeliverContract {

    interface ConfirmDeliverView extends BaseView {

        void showCheckCode(CheckCodeEntity checkCodeEntity);

        ViewGroup getItemContainer();

        void showSelectedAgent(AgentLevel mSelectInfo);

    }

    interface ConfirmDeliverPresenter extends StateHolder {

        boolean isCheckPassed();

        void loadCheckCode();

        AgentLevel getSelectedAgent();

        void setSelectedAgent(AgentLevel mSelectInfo);
    }

}
