package app.ocr;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ipc.ComponentFactory;

@RunWith(RobolectricTestRunner.class)
public class DocumentDaoTest {
    static Document page(int parentId, long created, String title) {
        return new Document(0, parentId, created, 0, "p" + created + ".jpg", title, "<p>t</p>", "<div/>", null, "eng");
    }

    @Test
    public void joinMovesPagesUnderTheLowestIdAndCountsThem() throws Exception {
        java.util.concurrent.Executors.newSingleThreadExecutor().submit(() -> { join(); return null; }).get();
    }

    void join() throws Exception {
        OcrDocumentDao dao = ComponentFactory.getDocumentDatabase(RuntimeEnvironment.getApplication()).getDocumentDao();
        int a = HocrParser.insertDocument(dao, page(-1, 1, "a"));
        int b = HocrParser.insertDocument(dao, page(-1, 2, "b"));
        HocrParser.insertDocument(dao, page(b, 3, null));
        List<ParentDocument> grid = (List<ParentDocument>) new DocumentQueryCallable(dao, e3.c0_2.c(0, "SELECT _id,created, child_count, photo_path, title FROM documents WHERE parent_id = -1 ORDER BY created DESC"), 0).call();
        assertEquals(2, grid.size());
        assertEquals(b, grid.get(0).id);
        assertEquals(1, grid.get(0).childCount);
        HocrParser.reorderSelected(dao, new HashSet<>(grid));
        ArrayList<Document> all = dao.findDocumentsWithChildren(new ArrayList<>(Arrays.asList(a)));
        assertEquals(3, all.size());
        dao.deleteDocuments(new ArrayList<>(Arrays.asList(a)));
        assertEquals(2, dao.findDocumentsWithChildren(new ArrayList<>(Arrays.asList(a))).size());
    }
}
