/*
 * Declares the presenter for adding or editing an address, which exposes its type and contact, and
 * an empty view extending BaseView.
 */
package unnamed;

import com.solvozo.solvozo.common.entity.Contact;

public interface AddressEditContract {

    interface AddressEditPresenter extends StateHolder {
        int getType();

        void addAddress(String name, String tel, String address);

        void updateAddress(String name, String tel, String address);

        Contact getContact();
    }

    interface AddressEditView extends BaseView {

    }
}
