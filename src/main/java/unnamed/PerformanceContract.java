/*
 * The presenter loads bonus, personal, rebate or team performance and exposes the selected
 * product, level and pid, and the view shows content or an error.
 */
package unnamed;

public interface PerformanceContract {

    interface Presenter extends StateHolder {
        void loadBonus();

        void loadPersonal();

        void loadRebate();

        void loadTeam();

        String getProductName();

        String getLevelName();

        long getPid();
    }

    interface View extends BaseView {
        void showContent();

        void showError();
    }

}
