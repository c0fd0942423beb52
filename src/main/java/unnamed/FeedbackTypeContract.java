/*
 * Declares a presenter for choosing a feedback type and a view that adds nothing to BaseView.
 */
package unnamed;

public interface FeedbackTypeContract {

    interface FeedbackTypePresenter extends StateHolder {

        void selectType(int type);

        void showContent(String type);

        int getType();
    }

    interface FeedbackTypeView extends BaseView {

    }
}
