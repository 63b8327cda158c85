package app.ocr.functions;

import lang.Lambda;

public interface Reader2 extends Lambda {
}
