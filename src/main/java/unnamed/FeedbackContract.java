/*
 * Pairs a feedback presenter that submits content and reports its type with a bare view.
 */
package unnamed;

public interface FeedbackContract {
    interface FeedbackPresenter extends StateHolder {

        void submitFeedback(String content);

        int getType();
    }

    interface FeedbackView extends BaseView {

    }
}
