/*
 * Plain mutable holder for an artwork description plus three numbered pairs of appreciation URL
 * and detail text. Each field is read and written only through its own getter and setter, with no
 * checks, so any field stays null until it is set.
 */
package com.evnelia.pictures.bean.modifyBean;

public class GetWorkDetailBean {

		private String artDescription;
		/**
		 * The One, Two and Three pairs are separate fields, not a list, so nothing links a URL to
		 * its detail except naming. A fourth pair would need new fields and accessors.
		 */
		private String appreciateUrlOne;
		private String appreciateDetailOne;
		private String appreciateUrlTwo;
		private String appreciateDetailTwo;
		private String appreciateUrlThree;
		private String appreciateDetailThree;
		
		public String getArtDescription() {
			return artDescription;
		}
		
		public void setArtDescription(String artDescription) {
			this.artDescription = artDescription;
		}
		
		public String getAppreciateUrlOne() {
			return appreciateUrlOne;
		}
		
		public void setAppreciateUrlOne(String appreciateUrlOne) {
			this.appreciateUrlOne = appreciateUrlOne;
		}
		
		public String getAppreciateDetailOne() {
			return appreciateDetailOne;
		}
		
		public void setAppreciateDetailOne(String appreciateDetailOne) {
			this.appreciateDetailOne = appreciateDetailOne;
		}
		
		public String getAppreciateUrlTwo() {
			return appreciateUrlTwo;
		}
		
		public void setAppreciateUrlTwo(String appreciateUrlTwo) {
			this.appreciateUrlTwo = appreciateUrlTwo;
		}
		
		public String getAppreciateDetailTwo() {
			return appreciateDetailTwo;
		}
		
		public void setAppreciateDetailTwo(String appreciateDetailTwo) {
			this.appreciateDetailTwo = appreciateDetailTwo;
		}
		
		public String getAppreciateUrlThree() {
			return appreciateUrlThree;
		}
		
		public void setAppreciateUrlThree(String appreciateUrlThree) {
			this.appreciateUrlThree = appreciateUrlThree;
		}
		
		public String getAppreciateDetailThree() {
			return appreciateDetailThree;
		}
		
		public void setAppreciateDetailThree(String appreciateDetailThree) {
			this.appreciateDetailThree = appreciateDetailThree;
		}
}
