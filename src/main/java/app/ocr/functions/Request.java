package app.ocr.functions;

import lang.Lambda;

public interface Request extends Lambda {
}
