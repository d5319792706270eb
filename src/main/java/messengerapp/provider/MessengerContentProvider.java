/*
 * Exposes the app's SQLite tables through URIs that name a table, optionally followed by a row id,
 * plus a friends-only path that bumps a row's badge_count. Query, insert, update and delete first
 * validate the URI. They then take the table from the first path segment and, for id URIs, prepend
 * an _id = ? clause and argument to the caller's selection. Chat-message queries read a join that
 * adds each partner's picture URL. Each write notifies observers, with insert notifying the new
 * row's URI.
 */
package messengerapp.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.text.TextUtils;

import java.util.List;
import java.util.Locale;

import messengerapp.data.ChatMessageContract;
import messengerapp.data.FriendContract;
import messengerapp.data.ProviderTable;
import messengerapp.data.MessengerDbHelper;

public class MessengerContentProvider extends ContentProvider {

	private static final UriMatcher uriMatcher;

	static {
		// Each ProviderTable registers a collection path and an item path ending in /# with its
		// own codes; only FRIENDS also gets the /#/increaseBadgeCount path, matched by its dirId.
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		for (final ProviderTable providerTable : ProviderTable.values()) {
			uriMatcher.addURI("info.sativusdot.msb.android.provider",
					providerTable.tableName, providerTable.collectionId);
			uriMatcher.addURI("info.sativusdot.msb.android.provider",
					providerTable.tableName + "/#", providerTable.itemId);
			if (providerTable == ProviderTable.FRIENDS) {
				uriMatcher.addURI("info.sativusdot.msb.android.provider",
						providerTable.tableName + "/#/increaseBadgeCount",
						providerTable.dirId);
			}
		}
	}

	private MessengerDbHelper dbHelper;

	// Runs an UPDATE that also adds count to the given column.
	private int updateWithBadgeIncrement(String tableName,
			ContentValues values, String selection, String[] selectionArgs,
			String column, int count) {
		// The statement is built by hand because ContentValues binds only literal values and can't
		// express column = column + n. Bind values come first in key order, then the selection
		// arguments, matching the order of the ? marks.
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		StringBuilder sql = new StringBuilder(120);
		sql.append("UPDATE ").append(tableName).append(" SET ");

		int counter = 0;
		Object[] bindArgs = null;
		int valueSize = values.size();
		if (selectionArgs != null) {
			valueSize += selectionArgs.length;
		}
		bindArgs = new Object[valueSize];
		for (String key : values.keySet()) {
			sql.append((counter > 0) ? ", " : "");
			sql.append(key);
			bindArgs[counter++] = values.get(key);
			sql.append(" = ?");
		}
		// Example: values {name} with column badge_count and count 1 gives SET name = ?,
		// badge_count = badge_count + 1; with no values, the leading comma is dropped.
		sql.append((counter > 0) ? ", " : "").append(column).append(" = ")
				.append(column).append(" + ").append(count);
		// Selection arguments fill the slots after the values, so all of their ? marks must sit in
		// the WHERE clause.
		if (selectionArgs != null) {
			for (int i = values.size(); i < bindArgs.length; i++) {
				bindArgs[i] = selectionArgs[i - values.size()];
			}
		}
		if (!TextUtils.isEmpty(selection)) {
			sql.append(" WHERE ");
			sql.append(selection);
		}
		SQLiteStatement stmt = db.compileStatement(sql.toString());
		try {
			int bindIndex = 1;
			// Bind indexes start at 1. Byte, Short and Integer widen to long and Float to double;
			// anything else, such as String, is bound as its toString text.
			for (Object object : bindArgs) {
				if (object == null) {
					stmt.bindNull(bindIndex++);
				} else if (object instanceof Byte) {
					stmt.bindLong(bindIndex++, (Byte) object);
				} else if (object instanceof Short) {
					stmt.bindLong(bindIndex++, (Short) object);
				} else if (object instanceof Integer) {
					stmt.bindLong(bindIndex++, (Integer) object);
				} else if (object instanceof Long) {
					stmt.bindLong(bindIndex++, (Long) object);
				} else if (object instanceof Double) {
					stmt.bindDouble(bindIndex++, (Double) object);
				} else if (object instanceof Float) {
					stmt.bindDouble(bindIndex++, (Float) object);
				} else if (object instanceof byte[]) {
					stmt.bindBlob(bindIndex++, (byte[]) object);
				} else {
					stmt.bindString(bindIndex++, object.toString());
				}
			}
			return stmt.executeUpdateDelete();
		} finally {
			if (stmt != null) {
				stmt.close();
			}
		}
	}

	/**
	 * For a URI with more than one path segment, segment 1 is the row id: selection a = ? becomes
	 * _id = ? AND (a = ?). A plain table URI keeps the caller's selection.
	 */
	private String buildIdSelection(Uri uri, String selection) {
		String idSelection = selection;
		final List<String> pathSegments = uri.getPathSegments();
		if (pathSegments.size() != 1) {
			idSelection = "_id = ?"
					+ ((selection == null) ? "" : " AND (" + selection + ")");
		}
		return idSelection;
	}

	/**
	 * Throws IllegalArgumentException unless the match equals a collection, item or badge code of
	 * some ProviderTable.
	 */
	private void validateUri(Uri uri) {
		final int match = uriMatcher.match(uri);

		for (final ProviderTable providerTable : ProviderTable.values()) {
			if ((match == providerTable.collectionId)
					|| (match == providerTable.itemId)
					|| (match == providerTable.dirId)) {
				return;
			}
		}

		throw new IllegalArgumentException("unknown uri : " + uri);
	}

	/**
	 * Pairs with buildIdSelection: for id URIs the row id becomes argument 0, matching the _id = ?
	 * placed first. For friends/7 with args {x}, it returns {7, x}.
	 */
	private String[] buildIdArgs(Uri uri, String[] selectionArgs) {
		final List<String> pathSegments = uri.getPathSegments();
		String[] idArgs = selectionArgs;
		if (pathSegments.size() != 1) {
			if ((selectionArgs == null) || (selectionArgs.length == 0)) {
				idArgs = new String[] { pathSegments.get(1) };
			} else {
				final String[] nextArgs = new String[selectionArgs.length + 1];
				nextArgs[0] = pathSegments.get(1);
				System.arraycopy(selectionArgs, 0, nextArgs, 1,
						selectionArgs.length);
				idArgs = nextArgs;
			}
		}
		return idArgs;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		validateUri(uri);

		final SQLiteDatabase db = dbHelper.getWritableDatabase();
		final int ret = db.delete(uri.getPathSegments().get(0),
				buildIdSelection(uri, selection),
				buildIdArgs(uri, selectionArgs));

		getContext().getContentResolver().notifyChange(uri, null);
		return ret;
	}

	@Override
	public String getType(Uri uri) {
		// Only collection and item codes have MIME types; any other match, the badge path
		// included, throws.
		final int match = uriMatcher.match(uri);

		for (final ProviderTable providerTable : ProviderTable.values()) {
			if (match == providerTable.collectionId) {
				return providerTable.dirMimeType;
			}

			if (match == providerTable.itemId) {
				return providerTable.itemMimeType;
			}
		}

		throw new IllegalArgumentException("unknown uri : " + uri);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		validateUri(uri);

		final SQLiteDatabase db = dbHelper.getWritableDatabase();
		// insertOrThrow raises an SQLException on failure instead of returning -1, so the appended
		// id comes from a stored row.
		final long id = db
				.insertOrThrow(uri.getPathSegments().get(0), null, values);
		final Uri noticeUri = ContentUris.withAppendedId(uri, id);

		getContext().getContentResolver().notifyChange(noticeUri, null);
		return noticeUri;
	}

	@Override
	public boolean onCreate() {
		dbHelper = new MessengerDbHelper(getContext());
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		validateUri(uri);

		final SQLiteDatabase db = dbHelper.getReadableDatabase();
		final String table = uri.getPathSegments().get(0);
		Cursor cursor;
		if (ChatMessageContract.tableName.equals(table)) {
			// Chat messages are joined with friends for the partner's picture
			final SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
			// The subquery keeps every chat row even without a matching friend, and is aliased
			// with the chat table name so callers' column names and selections still apply.
			builder.setTables(String.format(Locale.ENGLISH,
					"(SELECT %s.*, %s.%s AS %s FROM %s "
							+ "LEFT OUTER JOIN %s ON %s.%s = %s.%s) %s",
					ChatMessageContract.tableName, FriendContract.tableName,
					"profile_picture_url",
					"partner_profile_picture_url",
					ChatMessageContract.tableName, FriendContract.tableName,
					ChatMessageContract.tableName,
					"partner_user_id", FriendContract.tableName,
					"user_id", ChatMessageContract.tableName));
			cursor = builder.query(db, projection, buildIdSelection(uri, selection),
					buildIdArgs(uri, selectionArgs), null, null, sortOrder);
		} else {
			cursor = db.query(table, projection,
					buildIdSelection(uri, selection),
					buildIdArgs(uri, selectionArgs), null, null, sortOrder);
		}
		// The cursor watches the requested URI, so writes that notify this URI refresh it.
		cursor.setNotificationUri(getContext().getContentResolver(), uri);
		return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		validateUri(uri);

		final int match = uriMatcher.match(uri);
		final String table = uri.getPathSegments().get(0);
		int ret;
		// The increaseBadgeCount path adds 1 to badge_count besides setting the values.
		// friends/5/increaseBadgeCount has three segments, so row 5 is still selected by id.
		if (match == ProviderTable.FRIENDS.dirId) {
			ret = updateWithBadgeIncrement(table, values,
					buildIdSelection(uri, selection),
					buildIdArgs(uri, selectionArgs),
					"badge_count", 1);
		} else {
			final SQLiteDatabase db = dbHelper.getWritableDatabase();
			ret = db.update(table, values, buildIdSelection(uri, selection),
					buildIdArgs(uri, selectionArgs));
		}

		getContext().getContentResolver().notifyChange(uri, null);
		return ret;
	}
}
