package app.ocr.functions;

import lang.Lambda;

public interface Writer extends Lambda {
}
