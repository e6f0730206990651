/*
 * Fixed indexes for reading Cursor rows by position, as in
 * cursor.getString(ff_clientmanage.Phone). The gaps (3, 4, 7 and 20 to 22 in ff_clientmanage) are
 * columns that have no constant. Each index holds only while the table's column order stays the
 * same, so adding or moving a column there means renumbering here.
 */
package com.example.tuitui99.api;

/**
 * Column indexes of "select *" rows, in the column order of the tables made by SqlInterface.CheckTable.
 */
public class fieldPosition {

	public static class ff_clientmanage {
		public static final int _id = 0;
		public static final int UID = 1;
		public static final int Name = 2;
		public static final int Phone = 5;
		public static final int Sex = 6;
		public static final int IntentionType = 8;
		public static final int HouseType = 9;
		public static final int City = 10;
		public static final int Zone = 11;
		public static final int Street = 12;
		public static final int RoomS = 13;
		public static final int RoomT = 14;
		public static final int RoomW = 15;
		public static final int PriceMin = 16;
		public static final int PriceMax = 17;
		public static final int SquareMin = 18;
		public static final int SquareMax = 19;
		public static final int Community = 23;
		public static final int Community_ID = 24;
		public static final int QQ = 25;
	}

	/**
	 * There is no _id constant here: UID starts at 1 and column 0 is never read by name.
	 */
	public static class ff_followrecord {
		public static final int UID = 1;
		public static final int Name = 2;
		public static final int KID = 3;
		/**
		 * The Flollow spellings match the field names of the flollowrecord bean.
		 */
		public static final int FlollowStatus = 4;
		public static final int NextFlollowTime = 5;
		public static final int FlollowContent = 6;
		public static final int NowFlollowTime = 7;
	}
}
