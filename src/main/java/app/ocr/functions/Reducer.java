package app.ocr.functions;

import lang.Lambda;

public interface Reducer extends Lambda {
}
