package app.ocr.functions;

import lang.Lambda;

public interface Observer extends Lambda {
}
