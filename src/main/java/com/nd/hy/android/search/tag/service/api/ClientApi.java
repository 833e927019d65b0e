package com.nd.hy.android.search.tag.service.api;

import com.nd.hy.android.search.tag.model.SearchTag;

import retrofit.http.GET;
import retrofit.http.Query;
import rx.Observable;

/**
 * The tag service (etag_host).
 */
public interface ClientApi {

	/**
	 * Fetches the tag tree. A null customType leaves the custom_type query parameter out, since
	 * retrofit skips null query values.
	 */
	@GET("/v1/search_tags/tree")
	Observable<SearchTag> getSearchTags(@Query("custom_type") String customType);
}
