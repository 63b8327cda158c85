package app.ocr.functions;

import lang.Lambda;

public interface Provider2 extends Lambda {
}
