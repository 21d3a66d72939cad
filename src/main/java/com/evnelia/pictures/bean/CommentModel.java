package com.evnelia.pictures.bean;

/**
 * Comment entry of ArtistWorkModel. Nothing reads a member of it.
 */
public class CommentModel {
}
