package com.project.users.dhamultan.Models;

/**
 * A sector map's full image has the same keys as its thumbnail.
 */
public class SectorMapImgModel extends SectorMapModel {
}
