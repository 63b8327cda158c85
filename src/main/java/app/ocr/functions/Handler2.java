package app.ocr.functions;

import lang.Lambda;

public interface Handler2 extends Lambda {
}
