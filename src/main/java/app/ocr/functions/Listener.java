package app.ocr.functions;

import lang.Lambda;

public interface Listener extends Lambda {
}
