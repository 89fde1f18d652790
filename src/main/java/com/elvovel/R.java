package com.elvovel;

public final class R {
	private R() {
	}

	public static final class drawable {
		private drawable() {
		}

		public static int icon_background = 2131099753;
		public static int qk_game_load01 = 2131099766;
		public static int qk_game_load02 = 2131099767;
		public static int qk_game_load03 = 2131099768;
		public static int qk_game_load04 = 2131099769;
		public static int qk_game_load05 = 2131099770;
		public static int qk_game_load06 = 2131099771;
		public static int qk_game_load07 = 2131099772;
		public static int qk_game_load08 = 2131099773;
		public static int qk_game_loadbg = 2131099774;
		public static int qk_game_loading = 2131099775;
	}

	public static final class id {
		private id() {
		}

		public static int qk_img_loading = 2131165297;
	}

	public static final class layout {
		private layout() {
		}

		public static int qk_game_view_loading = 2131361830;
	}

	public static final class mipmap {
		private mipmap() {
		}

		public static int icon = 2131427329;
		public static int icon_foreground = 2131427330;
		public static int icon_round = 2131427331;
	}

	public static final class string {
		private string() {
		}

		public static int apk_name = 2131492893;
	}

	public static final class style {
		private style() {
		}

		public static int qk_game_style_loading = 2131558755;
	}

	public static final class xml {
		private xml() {
		}

		public static int filepaths = 2131689473;
	}
}
