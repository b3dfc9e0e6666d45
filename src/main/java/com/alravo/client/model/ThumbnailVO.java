package com.alravo.client.model;

/**
 * A public-field holder. Ids and times are all strings and start null.
 */
public class ThumbnailVO {

	public String id;// (图片id)

	public String image_id;// (图片属于那个父类id)

	public String data;// (图片创建时间)

	public String create_date;// (图片路径)

}
