/*
 * Shows one static text page picked by the "intenttype" extra of the launching intent. onCreate
 * inflates the layout, then initViews finds the title bar and text view and reads that extra.
 * bindViews then sets the title, wires the back button and fills the text view with the matching
 * string resource, passed through ToDBC. initViews must run first, since bindViews switches on
 * intentType and uses the views it found.
 */
package com.evtanor.yitangty_alpha.app.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty_alpha.widget.TitleBar;

public class CommonSenseActivity extends BaseActivity {
	
	private TitleBar titleBar;
	private String intentType;
	private TextView tvContent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_commonsense);
		initViews();
		bindViews();
	}

	@Override
	public void initViews() {
		titleBar=(TitleBar)getView(R.id.title);
		tvContent=(TextView)getView(R.id.tv_content);
		intentType=getIntent().getExtras().getString("intenttype");
	}
	
	// Converts full-width characters to half-width
	public static String ToDBC(String input) {  
	        // Works on a copy of the characters. Value 12288 becomes 32, and each value strictly
	        // between 65280 and 65375 (65281 to 65374) drops by 65248, so 65313 becomes 65. All
	        // other characters stay as they are.
	        char[] c = input.toCharArray();  
	        for (int i = 0; i< c.length; i++) {  
	            if (c[i] == 12288) {  
	                c[i] = (char) 32;    
	                continue;  
	            }if (c[i]> 65280&& c[i]< 65375)  
	                c[i] = (char) (c[i] - 65248);    
	            }  
	        return new String(c);  
    }  

	@Override
	public void bindViews() {
		titleBar.setTitle("小知识");
		titleBar.setBackBtn2FinishPage(this);
		// A value other than "0" to "5" matches no case and leaves the text view as the layout set
		// it.
		switch(intentType){
		case "0" :
			tvContent.setText(ToDBC(getResources().getString(R.string.choose)));
			break;
		case "1" :
			tvContent.setText(ToDBC(getResources().getString(R.string.suger_konw)));
			break;
		case "2" :
			tvContent.setText(ToDBC(getResources().getString(R.string.hba1c_konw)));
			break;
		case "3" :
			tvContent.setText(ToDBC(getResources().getString(R.string.single_konw)));
			break;
		case "4" :
			tvContent.setText(ToDBC(getResources().getString(R.string.pressure_konw)));
			break;
		case "5" :
			tvContent.setText(ToDBC(getResources().getString(R.string.bmi_konw)));
			break;
		}
	}
}
