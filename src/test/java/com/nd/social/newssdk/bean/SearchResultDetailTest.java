/*
 * Reads a search result from JSON with Jackson and checks two things: that getItems hands out a
 * separate list, so clearing it leaves the result's items intact, and that setting null reads back
 * as an empty list.
 */
package com.nd.social.newssdk.bean;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;

public class SearchResultDetailTest {

    @Test
    public void searchResultsReadTheirItemsAndHandOutCopies() throws Exception {
        SearchResultDetail detail = new ObjectMapper().readValue(
                "{\"count\":2,\"items\":[{\"id\":\"n1\"},{\"id\":\"n2\"}]}", SearchResultDetail.class);
        List<SearchResultItem> items = detail.getItems();
        assertEquals(2, items.size());
        items.clear();
        assertEquals(2, detail.getItems().size());
        detail.setItems(null);
        assertEquals(0, detail.getItems().size());
    }
}
