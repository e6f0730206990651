/*
 * Gson fills these private fields by reflection, so each field name, including its capitals, must
 * match the JSON key. Keys absent from a reply leave their field null.
 */
package com.example.hb.bean;

import java.util.List;

/** Gson bean for the "con" object of my/newapp.html (svcList) and for the OA getTipNum reply (data). */
public class tuituiBean {

	private DataBean data;
	private List<SvcListBean> svcList;

	public DataBean getData() {
		return data;
	}

	public List<SvcListBean> getSvcList() {
		return svcList;
	}

	public static class DataBean {
		private String daiban;
		private String gonggao;
		private String todo;

		public String getDaiban() {
			return daiban;
		}

		public String getGonggao() {
			return gonggao;
		}

		public String getTodo() {
			return todo;
		}
	}

	public static class SvcListBean {
		private String GroupCN;
		private String Group;
		private String MaxPushNum;
		private String TestTime;

		public String getGroupCN() {
			return GroupCN;
		}

		public String getGroup() {
			return Group;
		}

		public String getMaxPushNum() {
			return MaxPushNum;
		}

		public String getTestTime() {
			return TestTime;
		}
	}
}
