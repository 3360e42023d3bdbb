/*
 * Runs the member registration screen: it fills the state, discount and group spinners and, for
 * one member level, a scheme spinner, then checks the form and submits it to the server. onCreate
 * binds the states from the local database, then chains two requests: the pattern list fetch
 * starts the group list fetch. The group callback rebuilds the discount and group lists from their
 * database tables and binds them. The register handler checks fields in a fixed order, reads the
 * ids at the selected spinner positions, and sends them through MemberRegistrationRequest. On
 * success it clears the form and fetches the member list again. The lists, adapters and
 * schemeVisible flag are shared between onCreate, loadSchemes and the click handler.
 */
package com.mimerix;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;

import com.norvalia.BasePage;
import com.norvalia.GlobalData;
import com.norvalia.HelperLib.DatabaseHelper;
import com.norvalia.adapters.StateAdapter;
import com.norvalia.listeners.MemberListListener;
import com.norvalia.listeners.OptionListListener;
import com.norvalia.listeners.ResponseListener;
import com.norvalia.models.AppData;
import com.norvalia.models.MemberItem;
import com.norvalia.models.OptionItem;
import com.norvalia.models.StateItem;
import com.norvalia.requests.GroupListRequest;
import com.norvalia.requests.MemberListRequest;
import com.norvalia.requests.MemberRegistrationRequest;
import com.norvalia.requests.PatternListRequest;
import com.norvalia.requests.SchemeListRequest;
import com.mimerix.adapters.SchemeListAdapter;
import com.mimerix.adapters.OptionListAdapter;
import com.mimerix.crash.CrashHandler;

import common.crash.report.CrashReporter;

import java.util.ArrayList;

public class Registration extends BaseActivity {

	String patternId;
	String groupId;
	Button registerButton;
	TextView schemeLabel;
	private EditText aadharField;
	private EditText pincodeField;
	OptionListAdapter groupAdapter;
	OptionListAdapter discountAdapter;
	SchemeListAdapter schemeAdapter;
	StateAdapter stateAdapter;
	/**
	 * Static, so these fields belong to the class, not to one instance: each onCreate overwrites
	 * them with the views of the newest screen.
	 */
	static Spinner discountSpinner, groupSpinner, schemeSpinner, stateSpinner;

	PatternListRequest patternRequest;
	GroupListRequest groupRequest;
	SchemeListRequest schemeRequest;

	ArrayList<OptionItem> discountList;
	ArrayList<OptionItem> groupList;
	ArrayList<OptionItem> schemeList;
	ArrayList<StateItem> stateList;

	String firstName, lastName, firmName, email, mobileNumber;
	private EditText firstNameField;
	private EditText lastNameField;
	private EditText firmField;
	private EditText mobileField;
	private EditText emailField;
	private EditText panField;
	/**
	 * Starts empty and is overwritten only when schemes are shown, so a registration without
	 * schemes sends an empty scheme id.
	 */
	String schemeId = "";
	OptionItem selectedScheme;
	/**
	 * Set only by loadSchemes; it decides whether submit checks and sends the scheme selection or
	 * checks the state selection instead.
	 */
	boolean schemeVisible = false;

	@Override
	public void onBackPressed() {
		// The first back press only closes an open navigation drawer; the screen is left only when
		// the drawer is already closed.
		if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START))
			drawerLayout.closeDrawer(GravityCompat.START);
		else {
			finish();
			Intent intent = new Intent(this, HomePage.class);
			// CLEAR_TOP removes any activities above an existing HomePage in the task, so back
			// leads to the home screen and not to an older page.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.registration);

		// The check stops a new CrashHandler replacing the installed one each time this activity
		// is created.
		if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
			Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
		}

		ActionBar bar = getSupportActionBar();
		bar.setBackgroundDrawable(new ColorDrawable(getResources()
				.getColor(R.color.statusBarColor)));
		bar.setTitle(Html.fromHtml("<font color='#FFFFFF'>" +
				getResources().getString(R.string.txt_Registration) + "</font>"));

		new DatabaseHelper(Registration.this);

		firstNameField = findViewById(R.id.fname);
		lastNameField = findViewById(R.id.lname);
		firmField = findViewById(R.id.firm);
		emailField = findViewById(R.id.email);
		mobileField = findViewById(R.id.mobile);

		panField = findViewById(R.id.pancard);
		aadharField = findViewById(R.id.aadharno);
		pincodeField = findViewById(R.id.pincode);

		registerButton = findViewById(R.id.btnRegister);

		discountSpinner = findViewById(R.id.sDiscount);
		groupSpinner = findViewById(R.id.sGroup);
		schemeSpinner = findViewById(R.id.sScheme);
		schemeLabel = findViewById(R.id.txtScheme);
		stateSpinner = findViewById(R.id.sState);

		try {
			// Both values must be non-empty before either is parsed. If parsing fails, the
			// GlobalData fields keep their previous values.
			if (!AppData.getMemberLevel().equalsIgnoreCase("") && !AppData.getLevelCount().equalsIgnoreCase("")) {
				GlobalData.memberLevel = Integer.parseInt(AppData.getMemberLevel());
				GlobalData.retailerLevel = Integer.parseInt(AppData.getLevelCount());
			}
		} catch (NumberFormatException nfe) {
			nfe.printStackTrace();
			CrashReporter.logException(nfe);
		}

		discountList = new ArrayList<OptionItem>();
		groupList = new ArrayList<OptionItem>();
		schemeList = new ArrayList<OptionItem>();
		stateList = new ArrayList<StateItem>();

		// Replaces the empty list made just above with the rows read from the state table;
		// bindStateSpinner skips binding if this comes back null.
		stateList = getStateList(this, DatabaseHelper.stateTable);
		bindStateSpinner();

		// Each branch below either closes this dialog itself or leaves that to the group callback
		// or to loadSchemes.
		BasePage.showProgressDialog(this);

		// Spinners are bound at once only when both lists already hold items; otherwise the lists
		// come from the network chain below.
		if (!discountList.isEmpty() && discountList.size() > 0 && !groupList.isEmpty() && groupList.size() > 0) {
			bindDiscountSpinner();
			bindGroupSpinner();
			// Schemes are loaded only one level below the retailer level, e.g. retailerLevel 4 and
			// memberLevel 3; at any other level the dialog closes and no scheme spinner is shown.
			if (GlobalData.memberLevel == GlobalData.retailerLevel - 1) {
				loadSchemes();
			} else {
				BasePage.closeProgressDialog();
			}
		} else {
			if (BasePage.isNetworkAvailable(this)) {

				try {
					patternRequest = new PatternListRequest(this, new OptionListListener() {
						@Override
						public void onListReceived(ArrayList<OptionItem> list) {
							// The received pattern list is not used here; this callback only
							// starts the group fetch, so the two requests run one after the other.
							groupRequest.fetch("GetGroupList");
						}
					}, "PATTERNID", "PATTERNNAME");

					groupRequest = new GroupListRequest(this, new OptionListListener() {
						@Override
						public void onListReceived(ArrayList<OptionItem> list) {
							// The lists are rebuilt from the database tables, not from the list
							// passed to this callback.
							discountList = getPatternList(Registration.this, DatabaseHelper.patternTable, "PatternID", "PatternName");
							groupList = getGroupList(Registration.this, DatabaseHelper.groupTable, "GroupID", "GroupName");

							bindDiscountSpinner();
							bindGroupSpinner();
							if (GlobalData.memberLevel == GlobalData.retailerLevel - 1) {
								loadSchemes();
							} else {
								BasePage.closeProgressDialog();
							}
						}
					}, "GROUPID", "GROUPNAME");
					// Called only after groupRequest is assigned above, so the pattern callback
					// never finds it null.
					patternRequest.fetch("GetPatternList");
				} catch (Exception ex) {
					BasePage.closeProgressDialog();
					ex.printStackTrace();
					CrashReporter.logException(ex);
				}
			} else {
				BasePage.closeProgressDialog();
				BasePage.showMessage(this, getResources().getString(R.string.checkinternet),
						R.drawable.error);
			}
		}

		registerButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Disabled to block double submits; each failed check turns it back on before
				// returning, as does the response listener.
				registerButton.setEnabled(false);

				View focusView;
				// Checks run in this order, and the first failure shows its message and stops, so
				// only one error is shown per tap.
				if (firmField.getText().toString().length() == 0) {
					BasePage.showMessage(Registration.this, getResources().getString(R.string.plsenterfirm),
							R.drawable.error);
					focusView = firmField;
					focusView.requestFocus();
					registerButton.setEnabled(true);

					return;
				} else if (firstNameField.getText().toString().length() == 0) {
					BasePage.showMessage(Registration.this, getResources().getString(R.string.plsenterfname),
							R.drawable.error);
					focusView = firstNameField;
					focusView.requestFocus();
					registerButton.setEnabled(true);
					return;
				} else if (lastNameField.getText().toString().length() == 0) {
					BasePage.showMessage(Registration.this, getResources().getString(R.string.plsenterlname),
							R.drawable.error);
					focusView = lastNameField;
					focusView.requestFocus();
					registerButton.setEnabled(true);
					return;
				} else if (mobileField.getText().toString().length() == 0) {
					BasePage.showMessage(Registration.this, getResources().getString(R.string.plsentermobileno),
							R.drawable.error);
					focusView = mobileField;
					focusView.requestFocus();
					registerButton.setEnabled(true);
					return;
				} else if (pincodeField.getText().toString().length() == 0) {

					BasePage.showMessage(Registration.this, "Please Enter Pincode", R.drawable.error);
					focusView = pincodeField;
					focusView.requestFocus();
					registerButton.setEnabled(true);

					return;
				} else if (pincodeField.getText().toString().length() != 6) {

					BasePage.showMessage(Registration.this, "Please Enter 6 Digit Pincode", R.drawable.error);
					focusView = pincodeField;
					focusView.requestFocus();
					registerButton.setEnabled(true);

					return;
				} else if (mobileField.getText().toString().length() != 10) {
					BasePage.showMessage(Registration.this, getResources().getString(R.string.mobilelength),
							R.drawable.error);
					registerButton.setEnabled(true);
					return;
				} else if (discountSpinner.getSelectedItemPosition() < 0) {
					BasePage.showMessage(Registration.this, getResources().getString(R.string.plsenterdiscount),
							R.drawable.error);
					focusView = discountSpinner;
					focusView.requestFocus();
					registerButton.setEnabled(true);
					return;
				} else if (groupSpinner.getSelectedItemPosition() < 0) {
					BasePage.showMessage(Registration.this, getResources().getString(R.string.plsentergroup),
							R.drawable.error);
					focusView = groupSpinner;
					focusView.requestFocus();
					registerButton.setEnabled(true);
					return;
				} else {
					// When schemes are shown, the state spinner is not checked, and the reverse.
					if (schemeVisible) {
						if (schemeSpinner.getSelectedItemPosition() < 0) {
							BasePage.showMessage(Registration.this, "Please Select Scheme",
									R.drawable.error);
							focusView = schemeSpinner;
							focusView.requestFocus();
							registerButton.setEnabled(true);
							return;
						}
					} else {
						if (stateSpinner.getSelectedItemPosition() < 0) {
							BasePage.showMessage(Registration.this, "Please Select State",
									R.drawable.error);
							focusView = stateSpinner;
							focusView.requestFocus();
							registerButton.setEnabled(true);
							return;
						}
					}

					email = emailField.getText().toString();
					// Email is optional: it is checked for format only when something was typed.
					if (email.length() > 0) {
						Boolean result = BasePage.isValidEmail(email);

						Log.d("reesult", result.toString());

						if (!result) {
							BasePage.showMessage(Registration.this,
									getResources().getString(R.string.plsenteremailformat),
									R.drawable.error);

							focusView = emailField;
							focusView.requestFocus();
							registerButton.setEnabled(true);
							return;
						}
					}

					firstName = firstNameField.getText().toString();
					lastName = lastNameField.getText().toString();
					firmName = firmField.getText().toString();
					mobileNumber = mobileField.getText().toString();

					// Each spinner adapter is built from the matching list, so a selected position
					// indexes the same item in that list.
					OptionItem selectedOption = discountList.get(discountSpinner.getSelectedItemPosition());
					patternId = selectedOption.getPatternId();

					selectedOption = groupList.get(groupSpinner.getSelectedItemPosition());
					groupId = selectedOption.getGroupId();

					// The state id is read whatever schemeVisible is and sent as a string at the
					// end of the argument list.
					int stateNo = stateList.get(stateSpinner.getSelectedItemPosition()).getStateId();

					if (schemeVisible) {
						selectedScheme = schemeList.get(schemeSpinner.getSelectedItemPosition());
						schemeId = selectedScheme.getSchemeId();
					}

					try {

						if (BasePage.isNetworkAvailable(Registration.this)) {

							// Arguments are positional, and firm name comes before last name here;
							// keep this order if the request's parameters change.
							new MemberRegistrationRequest(Registration.this, new ResponseListener() {
								@Override
								public void onResponse(String result) {
									// The button is enabled again whatever the result, so a failed
									// registration can be retried.
									registerButton.setEnabled(true);
									// A status code of "0" is taken as success; any other code
									// shows the server's status message as an error.
									if (AppData.getStatusCode().equals("0")) {
										AlertDialog.Builder alertDialog = new AlertDialog.Builder(Registration.this);
										alertDialog.setTitle(R.string.app_name);

										alertDialog
												.setMessage(AppData.getStatusMessage());
										alertDialog.setPositiveButton("OK",
												new DialogInterface.OnClickListener() {
													public void onClick(
															DialogInterface dialog,
															int which) {
														// clear the form for the next registration
														emailField.setText("");
														firmField.setText("");
														firstNameField.setText("");
														lastNameField.setText("");
														mobileField.setText("");
														panField.setText("");
														pincodeField.setText("");
														aadharField.setText("");
														// Setting position 0 shows the first entry again in
														// each spinner.
														groupSpinner.setSelection(0);
														discountSpinner.setSelection(0);
														stateSpinner.setSelection(0);
														firmField.requestFocus();
														if (schemeVisible) {
															// Setting the same adapter again sets the scheme
															// spinner back to its first entry.
															schemeSpinner.setAdapter(schemeAdapter);
														}
														dialog.dismiss();

													}
												});

										alertDialog.show();

										try {
											if (BasePage.isNetworkAvailable(Registration.this)) {
												// Fetches the member list again after a successful
												// registration; the callback is empty, so nothing on
												// this screen uses the result.
												new MemberListRequest(Registration.this, new MemberListListener() {

													@Override
													public void onMembersReceived(ArrayList<MemberItem> list) {
														// the refreshed member list is not used here
													}
												}, "FIRMNAME", "MEMBERNAME", "MOBILENO", "COMMISSION", "BALANCE", "MEMBERID", "MEMBERCODE", "DMRBAL").fetch("GetMemberList");
											} else {
												BasePage.showMessage(Registration.this,
														getResources().getString(R.string.checkinternet),
														R.drawable.error);
											}
										} catch (Exception ex) {
											ex.printStackTrace();
											CrashReporter.logException(ex);
										}
									} else {
										BasePage.showMessage(Registration.this, AppData.getStatusMessage(),
												R.drawable.error);
									}

								}

							}, firstName, firmName, lastName, mobileNumber, email, groupId,
									patternId, schemeId, panField.getText().toString(), aadharField.getText().toString(), "",
									stateNo + "", pincodeField.getText().toString(), "").submit("MemberRegistration");

						} else {

							// Without a network the registration is not sent and the button is
							// enabled again right away.
							BasePage.showMessage(Registration.this,
									getResources().getString(R.string.checkinternet),
									R.drawable.error);
							registerButton.setEnabled(true);
						}

					} catch (Exception ex) {
						// An exception thrown while building or sending the request is only
						// logged; the button is not enabled again on this path.
						ex.printStackTrace();
						CrashReporter.logException(ex);
					}

				}
			}

		});

	}

	/**
	 * Fetches the membership schemes and decides whether the scheme controls are shown. Every path
	 * ends by closing the progress dialog opened in onCreate.
	 */
	void loadSchemes() {
		if (BasePage.isNetworkAvailable(Registration.this)) {
			try {
				schemeRequest = new SchemeListRequest(this, new OptionListListener() {
					@Override
					public void onListReceived(ArrayList<OptionItem> list) {

						// Success shows the spinner and its label and sets schemeVisible; any
						// other status hides both, so submit then checks the state spinner
						// instead.
						if (AppData.getStatusCode().equalsIgnoreCase("0")) {
							schemeList = list;

							// schemeAdapter is kept in a field so the success dialog can set it
							// again to reset the scheme spinner.
							schemeAdapter = new SchemeListAdapter(Registration.this, R.layout.listview_raw, schemeList);
							schemeSpinner.setAdapter(schemeAdapter);
							schemeSpinner.setVisibility(View.VISIBLE);
							schemeLabel.setVisibility(View.VISIBLE);
							schemeVisible = true;
						} else {
							schemeSpinner.setVisibility(View.GONE);
							schemeLabel.setVisibility(View.GONE);
							schemeVisible = false;
						}
						BasePage.closeProgressDialog();
					}
				}, "SCMID", "SCMNAME");

				schemeRequest.fetch("GetMembershipSchemeList");
			} catch (Exception ex) {
				BasePage.closeProgressDialog();
				ex.printStackTrace();
				CrashReporter.logException(ex);
			}
		} else {
			BasePage.closeProgressDialog();
			BasePage.showMessage(Registration.this, getResources().getString(R.string.checkinternet),
					R.drawable.error);
		}
	}


	/**
	 * Builds a new adapter on each call rather than updating the old one, so it can be called
	 * again after groupList is replaced.
	 */
	public void bindGroupSpinner() {
		try {
			if (groupList != null) {
				groupAdapter = new OptionListAdapter(this, R.layout.listview_raw, groupList, false);
				groupAdapter.notifyDataSetChanged();
				groupSpinner.setAdapter(groupAdapter);
			}

		} catch (Exception ex) {
			ex.printStackTrace();
			CrashReporter.logException(ex);

		}

	}

	/**
	 * Same pattern as bindGroupSpinner, but passes true as the adapter's last argument, where the
	 * group adapter passes false.
	 */
	public void bindDiscountSpinner() {
		try {
			if (discountList != null) {
				discountAdapter = new OptionListAdapter(this, R.layout.listview_raw, discountList, true);
				discountAdapter.notifyDataSetChanged();
				discountSpinner.setAdapter(discountAdapter);
			}

		} catch (Exception ex) {
			ex.printStackTrace();
			CrashReporter.logException(ex);
		}

	}

	/**
	 * Runs once in onCreate; a null stateList leaves the spinner without an adapter, and submit
	 * then fails the state check when schemes are hidden.
	 */
	public void bindStateSpinner() {
		try {
			if (stateList != null) {
				stateAdapter = new StateAdapter(this, R.layout.listview_raw, stateList);
				stateAdapter.notifyDataSetChanged();
				stateSpinner.setAdapter(stateAdapter);
			}

		} catch (Exception ex) {
			ex.printStackTrace();
			CrashReporter.logException(ex);
		}

	}

	@Override
	protected void onPause() {
		super.onPause();

		// Closes any progress dialog still open from a pending request when the screen leaves the
		// foreground.
		BasePage.closeProgressDialog();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		if (GlobalData.memberLevel >= GlobalData.retailerLevel) {
			getMenuInflater().inflate(R.menu.menu_rt, menu);
		} else {
			getMenuInflater().inflate(R.menu.menu_signout, menu);
		}

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {

			case R.id.action_recharge_status:

				showRechargeStatus(this);

				return true;

			case R.id.action_signout:
				signOut(this);

				return true;

			// Returns true for any other item too, so every menu selection is treated as handled
			// here.
			default:
				return true;
		}
	}

}
