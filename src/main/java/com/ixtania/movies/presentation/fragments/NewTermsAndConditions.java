/*
 * Shows a terms-acceptance screen that always reports result code 2 to the activity that started
 * it. onCreate wires three listeners: the underlined label opens the full terms, the checkbox
 * restyles and enables or disables the continue button, and the continue button either records
 * acceptance and closes the screen or, while the box is unchecked, shows a toast and keeps the
 * screen open.
 */
package com.ixtania.movies.presentation.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtania.movies.R;
import com.ixtania.movies.controller.AppPreferences;
import com.ixtania.movies.presentation.TermsPrivacyActivity;

public class NewTermsAndConditions extends Activity {
	TextView termsText;
	Button continueButton;
	CheckBox termsCheckBox;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newtermsandconditions);
		continueButton=(Button) findViewById(R.id.btn_continue);
		termsCheckBox=(CheckBox) findViewById(R.id.checkbox_continue);
		termsText=(TextView) findViewById(R.id.textView2s);
		termsText.setText(Html.fromHtml("I agree to the <u>terms and conditions</u>"));
		termsText.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent gotoTc = new Intent(getApplicationContext(), TermsPrivacyActivity.class);
				gotoTc.putExtra("VIEW_TYPE", "TERMS");
				startActivity(gotoTc);
			}
		});
		continueButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(termsCheckBox.isChecked()){
					SharedPreferences settings = getSharedPreferences("UserSettings",Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = settings.edit();
					// Every key in the UserSettings file is removed, not only terms-related ones;
					// commit writes synchronously and runs before onTermsAccepted, so anything
					// that call stores is not wiped by this clear.
					editor.clear();
					editor.commit();
					AppPreferences.getInstance().onTermsAccepted();
					Intent intent=new Intent();
					intent.putExtra("isChecked", true);
					// Both branches use result code 2 rather than RESULT_OK, so the caller must
					// match 2 and read the isChecked extra to tell acceptance from refusal.
					setResult(2, intent);
					finish();
				}else{
					Toast.makeText(getApplicationContext(), "Please select the check box", Toast.LENGTH_SHORT).show();
					Intent intent=new Intent();
					intent.putExtra("isChecked", false);
					// The result is set but finish is not called, so the screen stays up; if the
					// user then leaves with back, the caller still receives this false result.
					setResult(2, intent);
					
				}
				
			}
		});
		termsCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Orange styling plus enabled marks the button as usable; the gray branch disables
				// it so it takes no clicks.
				if(isChecked){
					continueButton.setTextColor(Color.parseColor("#ff9800"));
					continueButton.setBackground(getResources().getDrawable(R.drawable.tc_button_orange_new));
					continueButton.setEnabled(true);
				}
				else{
					continueButton.setTextColor(Color.parseColor("#666666"));
					continueButton.setBackground(getResources().getDrawable(R.drawable.tc_button_new_gray));
					continueButton.setEnabled(false);
				}
			}
		});
	}
}
