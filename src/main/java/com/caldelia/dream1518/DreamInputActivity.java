/*
 * Search entry screen that runs one-time setup and then builds the keyword box, category grid,
 * initial-letter strip and random button. Two private preference files guard the setup: one
 * decides whether to ask the launcher for a shortcut, the other whether to copy the database. Both
 * steps run before initViews, which queries DreamDao. Each control hands its events to a listener
 * object built with this activity. The static search method is the common exit: it wraps a
 * SearchQuery in an intent and starts DreamResultActivity with request code 1.
 */
package com.caldelia.dream1518;

import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class DreamInputActivity extends MyDreamActivity {

	/**
	 * Null until initViews assigns it after the layout is set.
	 */
	AutoCompleteTextView searchInput;
	/**
	 * OnItemClickListener of category grid item click.
	 */
	private AdapterView.OnItemClickListener gridItemClickListener = new CategoryItemClickListener(this);

	/**
	 * OnClickListener of search button click.
	 */
	private View.OnClickListener searchClickListener = new KeySearchClickListener(this);

	/**
	 * OnClickListener of random button click.
	 */
	private View.OnClickListener randomClickListener = new ScrollClickListener(this);

	/**
	 * OnClickListener of letter tag click.
	 */
	private View.OnClickListener tagClickListener = new LetterClickListener(this);

	/**
	 * Assigned in initViews; nothing else in this class reads it.
	 */
	HorizontalScrollView tagScroll;

	/**
	 * Overrides MyActivity without calling super, so a result code of 1 coming back from
	 * DreamResultActivity does not finish this screen the way it finishes other MyActivity
	 * subclasses.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results from child activities are ignored here.
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		com.a.a.a_2.c(this);
		com.a.a.a_2.d(this);
		com.a.a.a_2.a();

		SharedPreferences firstStartFlag = getSharedPreferences("firstStart", MODE_PRIVATE);
		SharedPreferences dbVersionFlag = getSharedPreferences("checkDBVer", MODE_PRIVATE);
		
		// A missing key defaults to true, so a fresh install counts as a first start. The flag is
		// written false only after the broadcast, so the shortcut request goes out once per
		// install's data.
		if (firstStartFlag.getBoolean("first", true)) {
			// create short cut
			Intent launcherIntent = new Intent(Intent.ACTION_MAIN);
			launcherIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			launcherIntent.setAction(Intent.ACTION_MAIN);
			// The component is built from the package name, so the shortcut reopens this activity.
			launcherIntent.setComponent(new ComponentName(getPackageName(),
					getPackageName() + ".DreamInputActivity"));

			Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
			// 快捷方式名称
			shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_name));
			shortcut.putExtra("duplicate", false); // 不允许重复创建

			// 指定当前的Activity为快捷方式启动的对象
			shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launcherIntent);
			// 快捷方式的图标
			Intent.ShortcutIconResource iconRes = Intent.ShortcutIconResource.fromContext(this,
					R.drawable.icon);
			shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);

			sendBroadcast(shortcut); // 发送广播
			
			// commit writes synchronously, so the flag is stored before the layout work below.
			firstStartFlag.edit().putBoolean("first", false).commit();
		}
		// Any stored value other than 2 triggers the copy, including the default of 1 when the key
		// is absent. Storing 2 afterwards stops the copy from running on later starts.
		if (dbVersionFlag.getInt("DBVer", 1) != 2) {
			DatabaseUtil.copyDatabase(this);
			dbVersionFlag.edit().putInt("DBVer", 2).commit();
		}

		// The layout must be set before initViews, because every findViewById there depends on it.
		setContentView(R.layout.dream_input);

		initViews();

	}

	/**
	 * Initialize views.
	 */
	private final void initViews() {
		// Type 0 leaves the close button hidden and makes the logo start LaunchAppListener.
		bindHeader(0);

		searchInput = (AutoCompleteTextView) findViewById(R.id.et_search);
		searchInput.setHint(R.string.input_hint);
		ArrayList<String> alphaList = DreamDao.getAlphaList(this);
		// Autocomplete is wired only when the DAO returned a list; otherwise the box works as a
		// plain text field.
		if (alphaList != null && !alphaList.equals("")) {

			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.auto_complete_list, alphaList);
			searchInput.setAdapter(adapter);
			searchInput.setCompletionHint(getString(R.string.input_complete));
			searchInput.setOnItemClickListener(new InputItemClickListener(this));
		}

		View searchButton = findViewById(R.id.iv_search);
		searchButton.setOnClickListener(searchClickListener);

		GridView grid = (GridView) findViewById(R.id.category_grid);

		String[] items = getResources().getStringArray(R.array.category_items);
		grid.setAdapter(new ArrayAdapter(this, R.layout.category_item, items));
		grid.setOnItemClickListener(gridItemClickListener);

		tagScroll = (HorizontalScrollView) findViewById(R.id.tag_scroll);
		LinearLayout ll = (LinearLayout) findViewById(R.id.tag_letter);
		String[] itemsLetter = DreamDao.getInitials(this);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// LayoutParams margins are in pixels, so the tags are 8 px apart.
		lp.leftMargin = 4;
		lp.rightMargin = 4;
		// One inflated TextView per initial. All of them share one LayoutParams and one listener,
		// which tells them apart by the clicked view.
		for (String item : itemsLetter) {
			// The view is inflated with a null parent, so the XML root's layout params are
			// dropped; lp supplies them in addView instead.
			TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.letter_item, null);
			textView.setText(item);
			ll.addView(textView, lp);
			textView.setOnClickListener(tagClickListener);
		}

		View randButton = findViewById(R.id.iv_random);
		randButton.setOnClickListener(randomClickListener);
	}

	/**
	 * Open the result page for the given user input.
	 */
	static void search(DreamInputActivity activity, SearchQuery input) {
		// Request code 1 is the code MyActivity.onActivityResult checks when a result comes back.
		Intent intent = new Intent();
		intent.setClass(activity, DreamResultActivity.class);
		intent.putExtra("USER_INPUT", input);
		activity.startActivityForResult(intent, 1);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		// The repeat-count check shows the dialog once per press rather than on every auto-repeat.
		// For this key, super is skipped and the dialog's ExitDialogAction decides what happens.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			DialogHelper.showConfirmDialog(this, R.string.exit_app_title, getString(R.string.exit_app_msg),
					new ExitDialogAction(this));
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

}
