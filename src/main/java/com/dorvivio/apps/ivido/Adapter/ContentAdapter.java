/*
 * Shows a list of download records in a RecyclerView, one row per record, with either a picture or
 * a video player and the download date. setItems supplies the list and triggers a redraw.
 * RecyclerView then calls onCreateViewHolder and onBindViewHolder, which hand off to createHolder
 * and bindHolder. Each holder remembers its row's item, file path, link and media type, and its
 * three buttons report clicks through OnItemActionListener with an action code.
 */
package com.dorvivio.apps.ivido.Adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.dorvivio.apps.ivido.R;
import com.dorvivio.apps.ivido.model.DownloadItem;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

public class ContentAdapter extends RecyclerView.Adapter<ContentAdapter.ViewHolder> {
  private LayoutInflater inflater;
  private List<DownloadItem> items;
  private View itemView;
  private DownloadItem currentItem;
  private Context context;
  private OnItemActionListener listener;

  public ContentAdapter(Context context, OnItemActionListener dataPasser) {
    this.context = context;
    inflater = LayoutInflater.from(context);
    listener = dataPasser;
  }

  @Override
  public int getItemCount() {
    // Until setItems is first called the list is null, so the adapter reports no rows.
    if (items != null) {
      return items.size();
    } else {
      return 0;
    }
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createHolder(parent, viewType);
  }

  public ViewHolder createHolder(ViewGroup parent, int viewType) {
    // The row is not attached to parent here, because RecyclerView attaches it itself.
    itemView = inflater.inflate(R.layout.list_download_item, parent, false);

    return new ViewHolder(itemView);
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    bindHolder(holder, position);
  }

  public void bindHolder(ViewHolder holder, int position) {
    // Hides the divider on the last row only. With three items, position 2 gets GONE and positions
    // 0 and 1 get VISIBLE. VISIBLE has to be set again because a reused holder may have been the
    // last row before.
    if (position == (items.size() - 1)) {
      holder.line.setVisibility(View.GONE);
    } else {
      holder.line.setVisibility(View.VISIBLE);
    }

    if (items != null) {
      currentItem = items.get(position);

      File f = new File(currentItem.getFileLink());

      // An is_video value of "0" means a picture, and anything else is played as a video. In both
      // cases the local file is used when it already exists, otherwise the remote content link.
      if (currentItem.getIsVideo().equals("0")) {
        holder.type = 0;
        holder.videoView.setVisibility(View.GONE);
        holder.imageView.setVisibility(View.VISIBLE);

        if (f.exists()) {
          Picasso.get()
                  .load(new File(currentItem.getFileLink()))
                  .fit()
                  .into(holder.imageView);
        } else {
          Picasso.get()
                  .load(currentItem.getContentLink())
                  .fit()
                  .into(holder.imageView);
        }

        holder.linkUrl = currentItem.getContentLink();
        holder.filePath = currentItem.getFileLink();
      } else {
        holder.type = 1;
        holder.linkUrl = currentItem.getContentLink();
        holder.filePath = currentItem.getFileLink();

        holder.imageView.setVisibility(View.GONE);
        holder.videoView.setVisibility(View.VISIBLE);

        if (f.exists()) {
          holder.videoView.setVideoPath(currentItem.getFileLink());
        } else {
          holder.videoView.setVideoURI(Uri.parse(currentItem.getContentLink()));
        }
      }

      // Holder fields are rewritten on every bind because holders are reused for other rows, and
      // the click listeners read these fields at click time.
      holder.item = currentItem;
      holder.date.setText(currentItem.getDownloadDate());
    } else {
      Toast.makeText(context, "No Download History", Toast.LENGTH_LONG).show();
    }
  }

  /**
   * The list is kept as given, not copied, and every row is redrawn.
   */
  public void setItems(List<DownloadItem> items) {
    this.items = items;
    notifyDataSetChanged();
  }

  public class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.itemimageView) ImageView imageView;
    @BindView(R.id.itemvideoView) VideoView videoView;
    @BindView(R.id.itemOpen) ImageView open;
    @BindView(R.id.itemTrash) ImageView delete;
    @BindView(R.id.itemDownload) ImageView download;
    @BindView(R.id.itemDate) TextView date;
    @BindView(R.id.itemLine) LinearLayout line;

    /**
     * Set by bindHolder for the row currently shown; type is 0 for a picture and 1 for a video.
     */
    private DownloadItem item;
    private String linkUrl, filePath;
    private int type;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);

      // Action codes: 1 (open) and 2 (delete) send the local file path, and 3 (download) sends the
      // remote link. Each also sends the row's item and type.
      open.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          listener.onItemAction(item, filePath, 1, type);
        }
      });

      delete.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          listener.onItemAction(item, filePath, 2, type);
        }
      });

      download.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          listener.onItemAction(item, linkUrl, 3, type);
        }
      });
    }
  }

  /**
   * Implemented by the screen that owns the list; data is a file path or a link, depending on
   * actionType.
   */
  public interface OnItemActionListener {
    public void onItemAction(DownloadItem item, String data, int actionType, int type);
  }
}
