/*
 * Settings screen with a read-notification switch backed by AppPrefs, buttons that open the block
 * list, help, inquiry and tutorial screens, and account deletion behind a confirmation dialog. The
 * fragment itself is the dialog's button listener. Its onClick starts DeleteAccountTask through a
 * ProgressTaskHelper created in onCreate, whose progress dialog and result are handled by
 * DeleteAccountCallback.
 */
package messengerapp.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import info.sativusdot.msb.android.R;

import messengerapp.activity.BlockUserListActivity;
import messengerapp.activity.TutorialActivity;
import messengerapp.activity.WebViewActivity;
import messengerapp.api.BaseResponse;
import messengerapp.helper.ProgressTaskHelper;
import messengerapp.badge.DeleteAccountTask;
import messengerapp.core.AppPrefs;

public class SettingsFragment extends BaseFragment implements DialogInterface.OnClickListener {

    /**
     * Created in onCreate and released in onDestroy; onClick relies on it being set.
     */
    private ProgressTaskHelper<BaseResponse> deleteRequester;

    @InjectView(R.id.readNotificationSwitch)
    Switch mReadNotificationSwitch;

    public static SettingsFragment newInstance() {
        final SettingsFragment fragment = new SettingsFragment();
        final Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public SettingsFragment() {
    }

    @OnClick(R.id.blockListButton)
    @SuppressWarnings("UnusedDeclaration")
    void onBlockListButtonClick() {
        BlockUserListActivity.start(getActivity());
    }

    /**
     * The which value is not read, so any button given this listener deletes the account. The task
     * gets the application context rather than the activity.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        final Context context = getActivity().getApplicationContext();
        deleteRequester.execute(new DeleteAccountTask(context));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deleteRequester = new ProgressTaskHelper<>(getActivity());
        // The callback is set here, before any execute can run.
        deleteRequester.setListener(new DeleteAccountCallback(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_settings, container, false);
        ButterKnife.inject(this, v);

        final Context context = getActivity().getApplicationContext();
        // The stored preference is reapplied each time a view is created, so the switch reflects
        // changes made while the view was gone.
        mReadNotificationSwitch.setChecked(AppPrefs.isReadNotificationEnabled(context));

        return v;
    }

    /**
     * Only the positive button is handed to onClick, which deletes the account.
     */
    @OnClick(R.id.deleteAccountButton)
    @SuppressWarnings("UnusedDeclaration")
    void onDeleteAccountButtonClick() {
        // The negative button has no listener and simply closes the dialog.
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.confirm_delete_account_title)
                .setMessage(R.string.confirm_delete_account_message)
                .setPositiveButton(R.string.yes, this)
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    @Override
    public void onDestroy() {
        // Released before super.onDestroy, where BaseFragment releases its analytics tracker.
        deleteRequester.release();
        deleteRequester = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Nulls the switch field so the old view is not held after it is gone.
        ButterKnife.reset(this);
        super.onDestroyView();
    }

    @OnClick(R.id.helpButton)
    @SuppressWarnings("UnusedDeclaration")
    void onHelpButtonClick() {
        // The page address comes from a string resource and opens in WebViewActivity.
        WebViewActivity.start(getActivity(), getString(R.string.help_url));
    }

    @OnClick(R.id.inquiryButton)
    @SuppressWarnings("UnusedDeclaration")
    void onInquiryButtonClick() {
        WebViewActivity.start(getActivity(), getString(R.string.inquiry_url));
    }

    @OnCheckedChanged(R.id.readNotificationSwitch)
    @SuppressWarnings("UnusedDeclaration")
    void onReadNotificationCheckboxChanged(boolean isChecked) {
        // Writes through to AppPrefs on every change, including one caused by setChecked in
        // onCreateView.
        AppPrefs.setReadNotificationEnabled(getActivity().getApplicationContext(), isChecked);
    }

    @OnClick(R.id.tutorialButton)
    @SuppressWarnings("UnusedDeclaration")
    void onTutorialButtonClick() {
        TutorialActivity.start(getActivity());
    }

}
