package biz.lanrevik.apia.xml.rss;

/** Stands in for the host's RssItem, one item of a panel's RSS feed; the project only names the type. */
public class RssItem {
}
