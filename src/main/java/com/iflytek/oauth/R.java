package com.iflytek.oauth;

public final class R {

	private R() {
	}

	public static final class id {
		private id() {
		}

		public static final int webView = 2131298203;
	}

	public static final class layout {
		private layout() {
		}

		public static final int activity_login = 2131492918;
	}

	public static final class string {
		private string() {
		}

		public static final int app_name = 2131886150;
	}


}
