/*
 * Empty model class whose only content is what it inherits from BaseApiPresenter.
 */
package unnamed;

public class ScanModel extends BaseApiPresenter {

}
