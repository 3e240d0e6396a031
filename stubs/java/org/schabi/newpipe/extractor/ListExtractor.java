// Stand-in for NewPipe Extractor's ListExtractor (not served here): a fetched list and its first page.
package org.schabi.newpipe.extractor;

import org.schabi.newpipe.extractor.exceptions.ExtractionException;

import java.io.IOException;
import java.util.List;

public abstract class ListExtractor<R extends InfoItem> extends Extractor {

    protected ListExtractor(String url) {
        super(url);
    }

    public abstract InfoItemsPage<R> getInitialPage() throws IOException, ExtractionException;

    public static class InfoItemsPage<T extends InfoItem> {
        private final List<T> items;

        public InfoItemsPage(List<T> items) {
            this.items = items;
        }

        public List<T> getItems() {
            return items;
        }
    }
}
