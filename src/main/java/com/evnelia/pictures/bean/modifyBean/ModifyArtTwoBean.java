/*
 * Plain mutable holder for an appreciation artwork URL, a prototype artwork URL and an author
 * essay, each set and read through unchecked accessors.
 */
package com.evnelia.pictures.bean.modifyBean;

public class ModifyArtTwoBean {
		
		private String appreciateArtUrl;
		private String authorEssay;
		/**
		 * The prototype URL is a separate field from the appreciation URL, and neither is checked
		 * for form, so either may be null or any string.
		 */
		private String appreciatePrototypeArtUrl;
		
		public String getAppreciatePrototypeArtUrl() {
			return appreciatePrototypeArtUrl;
		}
		
		public void setAppreciatePrototypeArtUrl(String appreciatePrototypeArtUrl) {
			this.appreciatePrototypeArtUrl = appreciatePrototypeArtUrl;
		}
		
		public String getAppreciateArtUrl() {
			return appreciateArtUrl;
		}
		
		public void setAppreciateArtUrl(String appreciateArtUrl) {
			this.appreciateArtUrl = appreciateArtUrl;
		}
		
		public String getAuthorEssay() {
			return authorEssay;
		}
		
		public void setAuthorEssay(String authorEssay) {
			this.authorEssay = authorEssay;
		}
}
