/*
 * Plain mutable holder for an artwork's name, author name and creation time, all stored as strings
 * through unchecked setters.
 */
package com.evnelia.pictures.bean.modifyBean;

public class ModifyArtOneBean {

		private String artWorkName;
		private String authorName;
		/**
		 * The creation time is kept as a raw string, so its format is whatever the caller passes.
		 */
		private String creationTime;
		
		public String getArtWorkName() {
			return artWorkName;
		}
		
		public void setArtWorkName(String artWorkName) {
			this.artWorkName = artWorkName;
		}
		
		public String getAuthorName() {
			return authorName;
		}
		
		public void setAuthorName(String authorName) {
			this.authorName = authorName;
		}
		
		public String getCreationTime() {
			return creationTime;
		}
		
		public void setCreationTime(String creationTime) {
			this.creationTime = creationTime;
		}
}
