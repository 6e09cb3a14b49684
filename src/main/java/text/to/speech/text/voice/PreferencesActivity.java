/*
 * Loads the preference screen from the preferences XML and inserts an inflated Toolbar above the
 * preference list. This happens on the main screen and on each nested PreferenceScreen dialog as
 * it opens. On the main screen, toolbar navigation finishes the activity; in a nested dialog it
 * dismisses the dialog. Before Lollipop, inflation falls back to AppCompat widgets for several
 * form controls. The "preferences_third_party" entry opens a small dialog with an OK button.
 */
package text.to.speech.text.voice;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;

public class PreferencesActivity extends PreferenceActivity {
	SharedPreferences sp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
		sp=PreferenceManager.getDefaultSharedPreferences(this);
		// init_listeners needs the tree built by addPreferencesFromResource; called earlier,
		// findPreference would return null and the next call would throw.
		init_listeners();
	}
	
	void init_listeners(){
		// The key must match an entry in the preferences XML, since a null from findPreference
		// makes this line throw NullPointerException.
		findPreference("preferences_third_party").setOnPreferenceClickListener(new ThirdPartyClickListener());
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
	}
	
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		Toolbar actionbar=null;
		// From Ice Cream Sandwich on, the list's enclosing LinearLayout takes the toolbar at index
		// 0, so the list is laid out below it. Older platforms need the manual overlay in the else
		// branch.
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.ICE_CREAM_SANDWICH){
			// Climbs three parents from the platform list view; the cast throws ClassCastException
			// if the platform hierarchy differs at that level.
			LinearLayout content=(LinearLayout)findViewById(android.R.id.list).getParent().getParent().getParent();
			actionbar=(Toolbar)LayoutInflater.from(this).inflate(R.layout.preferences_actionbar, content,false);
			actionbar.setTitleTextColor(Color.WHITE);
			Drawable back=getResources().getDrawable(R.drawable.back_material);
			// SRC_ATOP paints every opaque pixel of the back arrow white while keeping its alpha,
			// to match the white title.
			back.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
			actionbar.setNavigationIcon(back);
			content.addView(actionbar, 0);
		}else{
			// android.R.id.content is a FrameLayout, so its children overlap. The list is removed,
			// re-added first, and the toolbar is added last so it draws on top at the top edge.
			ViewGroup content=(ViewGroup)findViewById(android.R.id.content);
			ListView main_content=(ListView)content.getChildAt(0);
			content.removeAllViews();
			actionbar=(Toolbar)LayoutInflater.from(this).inflate(R.layout.preferences_actionbar, content,false);
			actionbar.setTitleTextColor(Color.WHITE);
			Drawable back=getResources().getDrawable(R.drawable.back_material);
			back.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
			actionbar.setNavigationIcon(back);
			int height;
			TypedValue tv = new TypedValue();
	        // The list's top padding equals the theme's actionBarSize in pixels, so the first row
	        // starts below the overlapping toolbar; for example, 56dp at density 2.0 gives 112px.
	        // If the attribute does not resolve, getHeight on the not-yet-laid-out toolbar returns
	        // 0 and no padding is added.
	        if (getTheme().resolveAttribute(R.attr.actionBarSize, tv, true))
	        {
	            height = TypedValue.complexToDimensionPixelSize(tv.data,getResources().getDisplayMetrics());
	        }
	        else{
	        	height=actionbar.getHeight();
	        }
			main_content.setPadding(0, height, 0, 0);
			content.addView(main_content);
			content.addView(actionbar);
		}
		// Set after both branches, so the navigation icon closes the activity whichever layout
		// path ran.
		actionbar.setNavigationOnClickListener(new FinishClickListener());
	}

	@Override
	public View onCreateView(String name, Context context, AttributeSet attrs) {
		View v=super.onCreateView(name, context, attrs);
		if(v!=null) return v;
		// Only when default inflation produced no view, and only before Lollipop, are these five
		// tag names mapped to AppCompat widgets, which apply theme tints themselves. Any other
		// name, or a newer platform, returns null so the inflater creates the view as usual.
		if(Build.VERSION.SDK_INT<Build.VERSION_CODES.LOLLIPOP){
			switch (name){
			case "CheckedTextView":
				return new AppCompatCheckedTextView(this,attrs);
			case "Spinner":
				return new AppCompatSpinner(this,attrs);
			case "RadioButton":
				return new AppCompatRadioButton(this,attrs);
			case "CheckBox":
				return new AppCompatCheckBox(this,attrs);
			case "EditText":
				return new AppCompatEditText(this,attrs);
			}
		}
		return null;
	}

	class FinishClickListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			finish();
		}
	}
		
	@Override
	public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen,
			Preference preference) {
		// The super call opens a nested PreferenceScreen as a dialog, which must exist before
		// setUpNestedScreen fetches it with getDialog. Returning false in every case reports the
		// click as unhandled.
		super.onPreferenceTreeClick(preferenceScreen, preference);
		if (preference instanceof PreferenceScreen) {
			setUpNestedScreen((PreferenceScreen) preference);
		}
		return false;
	}
	
	/**
	 * Gives a nested screen's dialog a toolbar titled with the screen's title, whose navigation
	 * dismisses the dialog. Any exception while finding or casting views is caught and ignored,
	 * and the dialog is shown without a toolbar.
	 */
	public void setUpNestedScreen(PreferenceScreen preferenceScreen) {
		final Dialog dialog = preferenceScreen.getDialog();
		try{
			Toolbar actionbar=null;
			if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.ICE_CREAM_SANDWICH){
				// newer versions put the list in a FrameLayout inside the LinearLayout
				View list_parent=(View)dialog.findViewById(android.R.id.list).getParent();
				// Whichever parent holds the list, the LinearLayout found here takes the toolbar
				// at index 0, above the list.
				LinearLayout content=(LinearLayout)(list_parent instanceof LinearLayout?list_parent:list_parent.getParent());
				actionbar=(Toolbar)LayoutInflater.from(this).inflate(R.layout.preferences_actionbar, content,false);
				content.addView(actionbar, 0);
			}else{	
				// Same overlay layout as the older branch of onPostCreate: the list comes first
				// with top padding of the action bar height, and the toolbar is added last on top.
				ViewGroup content=(ViewGroup)dialog.findViewById(android.R.id.content);
				ListView main_content=(ListView)content.getChildAt(0);
				content.removeAllViews();
				actionbar=(Toolbar)LayoutInflater.from(this).inflate(R.layout.preferences_actionbar, content,false);
				int height;
				TypedValue tv = new TypedValue();
		        if (getTheme().resolveAttribute(R.attr.actionBarSize, tv, true))
		        {
		            height = TypedValue.complexToDimensionPixelSize(tv.data,getResources().getDisplayMetrics());
		        }
		        else{
		        	height=actionbar.getHeight();
		        }
				main_content.setPadding(0, height, 0, 0);
				content.addView(main_content);
				content.addView(actionbar);
			}
			actionbar.setTitle(preferenceScreen.getTitle());
			actionbar.setNavigationOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
		}catch (Exception e){ }
	}
	
	/**
	 * Shows an AlertDialog whose only configured part is a neutral OK button that dismisses it.
	 * Returning true marks the preference click as handled.
	 */
	class ThirdPartyClickListener implements Preference.OnPreferenceClickListener{
		@Override
		public boolean onPreferenceClick(Preference preference) {
			final AlertDialog third_party_dialog=new AlertDialog.Builder(PreferencesActivity.this).create();
			third_party_dialog.setButton(AlertDialog.BUTTON_NEUTRAL,getResources().getString(android.R.string.ok) , new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) { 
					third_party_dialog.dismiss();
				}
			});
			third_party_dialog.show();
			return true;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // The home (up) item acts like the back key; every other item goes to the default
	    // handling.
	    switch (item.getItemId()) {
	        case android.R.id.home:
	            onBackPressed();
	            return true;
	    }
	    return super.onOptionsItemSelected(item);
	}
	
}
