/*
 * Shows a list of Contact entries as address rows and, depending on the mode passed in, either
 * returns a tapped contact to the calling activity or offers deletion on long press. createView
 * reuses a row's data binding through the view tag, fills it in bindItem, and then attaches the
 * listener for the mode. The delete path goes through a confirmation dialog to the presenter,
 * which receives the contact id and the row position. Each row's edit button opens the edit screen
 * for that row's contact.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewGroup;

import com.solvozo.solvozo.R;
import com.solvozo.solvozo.common.Util.StringUtil;
import com.solvozo.solvozo.common.entity.Contact;
import com.solvozo.solvozo.mvp.home.user.address.addressedit.AddressEditActivity;

import java.util.List;

public class AddressListAdapter extends BaseListAdapter<Contact> {
    /**
     * Set once in the constructor. In createView the value 10 selects the pick-and-return
     * behavior, and any other value selects the long-press delete behavior.
     */
    private int mode;
    private AddressListContract.AddressListPresenter deleteListener;

    public AddressListAdapter(Context ctx, List<Contact> list, int mode, AddressListPresenterImpl deleteListener) {
        super(ctx, list);
        this.mode = mode;
        this.deleteListener = deleteListener;
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        final Contact contact = list.get(position);
        ItemAddressEditBinding binding;
        // A fresh row stores its binding as the view tag, so a recycled convertView gets the same
        // binding back without inflating again.
        if (convertView == null) {
            binding = DataBindingUtil.inflate(mInflater, R.layout.item_address_edit, null, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        }else {
            binding = (ItemAddressEditBinding) convertView.getTag();
        }
        bindItem(binding, contact);
        // In this mode a tap puts the contact under the "contact" extra, sets RESULT_OK and
        // finishes the activity, so mContext must be an Activity here or the cast fails.
        if (mode == 10){//选中地址
            // Rows are recycled, so the listener of the other branch is cleared explicitly and
            // each row keeps only the listener for this mode.
            convertView.setOnLongClickListener(null);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent data = new Intent();
                    data.putExtra("contact", contact);
                    ((Activity)mContext).setResult(Activity.RESULT_OK, data);
                    ((Activity)mContext).finish();
                }
            });
        }else   { //VIEW,manager地址
            convertView.setOnClickListener(null);
            convertView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // The position is captured along with the contact so the presenter can remove
                    // the matching row after deleting.
                    showDeleteDialog(contact, position);
                    return false;
                }
            });
        }
        return convertView;
    }

    /**
     * The positive button hands the contact id and row position to the presenter; the negative
     * button only dismisses, so nothing is deleted.
     */
    private void showDeleteDialog(final Contact contact, final int position){
        ConfirmDialog dialog = new ConfirmDialog(mContext, "确认删除该地址？", "取消", "删除", false);
        dialog.setPositiveListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteListener.deleteAddress(contact.getId(), position);
            }
        });
        dialog.setNegativeListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void bindItem(ItemAddressEditBinding binding, final Contact contact){
        // Name and phone share one line, separated by three spaces.
        binding.name.setText(contact.getName()+"   "+contact.getPhone());
        // The parts are joined with no separator; a null part is left out.
        binding.address.setText(StringUtil.emptyIfNull(contact.getProvinceName())+StringUtil.emptyIfNull(contact.getCityName())
                +StringUtil.emptyIfNull(contact.getAreaName())+StringUtil.emptyIfNull(contact.getAddress()));
        // The edit listener is registered again on every bind, so a recycled row always edits the
        // contact it currently shows.
        binding.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddressEditActivity.startEdit(mContext, contact, 0);
            }
        });
    }

}
