package app.ocr.functions;

import lang.Lambda;

public interface Filter extends Lambda {
}
