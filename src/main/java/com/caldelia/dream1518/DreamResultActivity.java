/*
 * Result screen that reads the SearchQuery passed under USER_INPUT, runs the matching lookup and
 * renders what comes back. doSearch dispatches on query.searchType: keyword, letter and id lookups
 * go to DreamDao, while category lookup queries the database directly. The pageType of the
 * QueryResult then picks the view. A list page keeps entry ids and keywords in two parallel lists;
 * a detail page swaps to the dream_shown layout with share and back buttons. searchMode is copied
 * from the query in onCreate and decides whether the initials column is shown.
 */
package com.caldelia.dream1518;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class DreamResultActivity extends MyDreamActivity {

	/**
	 * OnClickListener of listItem click.
	 */
	private AdapterView.OnItemClickListener keywordClickListener = new ResultItemClickListener(this);

	/**
	 * OnClickListener of listItem click.
	 */
	private AdapterView.OnItemClickListener letterClickListener = new ResultLetterClickListener(this);
	/**
	 * OnClickListener of search button click.
	 */
	private View.OnClickListener searchClickListener = new ResultSearchClickListener(this);

	/**
	 * SearchType.
	 */
	private SearchType searchMode;

	/**
	 * Keywords collection.
	 */
	private List keywords;

	/**
	 * Ids collection.
	 */
	List<String> recordIds;

	/**
	 * Set in onCreate from the intent extra; doSearch dereferences it, so it must be set first.
	 */
	SearchQuery query;

	/**
	 * Fill ID and keyword lists from the result items.
	 * 
	 * @param list
	 */
	private final void fillLists(List<ResultItem> list) {
		// Both lists are refilled in the same loop order, so recordIds.get(i) is the entry id of
		// the keyword shown at position i of the keyword list.
		recordIds = clearOrCreate(recordIds);
		keywords = clearOrCreate(keywords);

		for (ResultItem item : list) {
			recordIds.add(item.entryId);
			keywords.add(item.keyword);
		}
	}

	/**
	 * Clear list if not null, create a new List if null.
	 * 
	 * @param list
	 * @return a list.
	 */
	private static List clearOrCreate(final List list) {
		// Returns the same instance after clearing it, or a new ArrayList when given null, so
		// callers must keep the returned reference.
		List l = list;
		if (l == null) {
			l = new ArrayList();
		} else {
			l.clear();
		}
		return l;
	}

	AutoCompleteTextView searchInput;

	public final void doSearch() {
		// get query result
		QueryResult result = null;

		// A type not listed leaves result null, and the rendering block below is then skipped.
		switch (query.searchType) {
		case KEY_SEARCH:
			result = DreamDao.searchByKeyword(this, query);
			break;
		case LETTER_SEARCH:
			result = DreamDao.searchByLetter(this, query);
			break;
		case CATAGORY_SEARCH:
	    	// The category result is built here rather than by DreamDao, and it is always a
	    	// SELECT_PAGE even when no rows match.
	    	result = new QueryResult();
			ArrayList<ResultItem> resultList = new ArrayList<ResultItem>();
			String cat = query.category;
			
			Cursor cursor = null;
			SQLiteDatabase db = DreamDbHelper.getInstance(this).getReadableDatabase();
			
			String sqlT = "SELECT * FROM jiemengTraditional WHERE sort=?";
			String sqlS = "SELECT * FROM jiemengSimple WHERE sort=?";
			
			// Both a Traditional and a Simplified table query are passed with the same
			// placeholder, and the category string binds to the sort column in whichever one runs.
			cursor = DatabaseUtil.queryByLanguage(db, sqlT, sqlS, new String[]{cat});
			while (cursor.moveToNext()) {
				// The integer id is turned into a String so it fits the String entry ids kept in
				// recordIds.
				resultList.add(new ResultItem(String.valueOf(cursor.getInt(cursor.getColumnIndex("id"))),
						cursor.getString(cursor.getColumnIndex("keyword"))));
			}
			result.items = resultList;
			result.pageType = PageType.SELECT_PAGE;
			// The cursor and database are closed only after every row has been copied into
			// resultList.
			cursor.close();
			db.close();
			break;
		case ID_SEARCH:
			result = DreamDao.getDetailById(this, query);
			break;
		default:
			break;
		}

		// With a null result, the dream_result layout set in onCreate stays unpopulated.
		if (result != null && !result.equals("")) {

			switch (result.pageType) {
			case SELECT_PAGE:
				final TextView emptyView = (TextView) findViewById(R.id.tv_empty);
				final ListView letters = (ListView) findViewById(R.id.lv_sort);
				final ListView list = (ListView) findViewById(R.id.lv_keywords);
				// The search box is rebound on every list render, with
				// ResultInputItemClickListener in place of the input screen's listener.
				searchInput = (AutoCompleteTextView) findViewById(R.id.et_search);
				ArrayList<String> alphaList = DreamDao.getAlphaList(this);
				if (alphaList != null && !alphaList.equals("")) {
					ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.auto_complete_list,
							alphaList);
					searchInput.setAdapter(adapter);
					searchInput.setCompletionHint(getString(R.string.input_complete));
					searchInput.setOnItemClickListener(new ResultInputItemClickListener(this));
				}

				final View searchButton = findViewById(R.id.iv_search);
				searchButton.setOnClickListener(searchClickListener);

				// An empty result shows a toast and leaves the list and both lists of ids and
				// keywords untouched.
				if (!result.items.isEmpty()) {
					fillLists(result.items);

					list.setAdapter(new ArrayAdapter(this, R.layout.result_item, keywords));
					list.setOnItemClickListener(keywordClickListener);
					// A keyword search shows the empty view and hides the initials. Category and
					// letter searches show the initials column. Any other mode changes neither.
					if (searchMode == SearchType.KEY_SEARCH) {
						emptyView.setVisibility(View.VISIBLE);
						letters.setVisibility(View.GONE);
					} else if (searchMode == SearchType.CATAGORY_SEARCH || searchMode == SearchType.LETTER_SEARCH) {
						emptyView.setVisibility(View.GONE);
						letters.setVisibility(View.VISIBLE);
						letters.setAdapter(new ArrayAdapter(this, R.layout.left_letter, DreamDao
								.getInitials(DreamResultActivity.this)));
						letters.setOnItemClickListener(letterClickListener);
					}
				} else {
					Toast.makeText(this, R.string.no_result_hint, Toast.LENGTH_SHORT).show();
				}
				break;
			case SHOWN_PAGE:
				// Replacing the layout means every findViewById below, and bindHeader after
				// doSearch returns, resolves against dream_shown.
				setContentView(R.layout.dream_shown);

				final TextView title = (TextView) findViewById(R.id.tv_keyword);
				title.setText(result.keyword);
				final TextView content = (TextView) findViewById(R.id.tv_content);
				content.setText(result.description);
				
				
				final LinearLayout shareRoot = (LinearLayout) findViewById(R.id.share_root);
				shareRoot.setVisibility(View.VISIBLE);
				
				// The app name is wrapped in single quotes before being put into the share message
				// format.
				String shareStr = String.format(getString(R.string.share_message), "'"+getString(R.string.share_app_name) +"'");
				// One listener serves all three share icons and receives whichever view was
				// tapped.
				ShareClickListener shareListener = new ShareClickListener(this, shareStr);
				
				ImageView shareSina = (ImageView)findViewById(R.id.share_sina);
				shareSina.setOnClickListener(shareListener);
				
				ImageView shareRenren = (ImageView)findViewById(R.id.share_renren);
				shareRenren.setOnClickListener(shareListener);
				
				ImageView shareQq = (ImageView)findViewById(R.id.share_qq);
				shareQq.setOnClickListener(shareListener);
				
				// set listener
				final ImageView backButton = (ImageView) findViewById(R.id.iv_back);
				backButton.setOnClickListener(new ResultBackClickListener(this));
			default:
				break;
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		query = (SearchQuery) intent.getSerializableExtra("USER_INPUT");
		// Without the extra, no layout is set and no search runs.
		if (query != null) {
			searchMode = query.searchType;
			setContentView(R.layout.dream_result);
			// bindHeader runs after doSearch so it binds to whichever layout doSearch left in
			// place, the result list or the detail page.
			doSearch();
			bindHeader(1);
		}
	}
}
